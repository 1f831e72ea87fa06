package org.telvovia.dbbrowser.gui.common.window;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * this is a modal "processing" dialog shown while a process action runs in its own thread.<br>
 * 
 */
public final class ProcessDialog extends JDialog {

// ---------------------------------------------------------------------------------------------------------
// Constructor/Finalize
// ---------------------------------------------------------------------------------------------------------
	/**
	 * constructor.
	 */
	private ProcessDialog(Frame owner,final ProcessAction action,boolean stoppable) {
		super(owner,"processing",true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JLabel label=new JLabel("processing...");
		label.setBorder(BorderFactory.createEmptyBorder(20,40,20,40));
		getContentPane().add(label,BorderLayout.CENTER);
		if(stoppable){
			JButton stop=new JButton("Stop");
			stop.addActionListener(e->action.setStop(true));
			getContentPane().add(stop,BorderLayout.SOUTH);
		}
		pack();
		setLocationRelativeTo(owner);
	}

// ---------------------------------------------------------------------------------------------------------
// Public Method
// ---------------------------------------------------------------------------------------------------------
	/**
	 * run the action in its own thread while the dialog is shown, and return once it has ended.
	 * 
	 * @param owner
	 *          the frame the dialog is shown over.
	 * @param action
	 *          the action to run; its run() disposes the dialog.
	 * @param stoppable
	 *          true to offer a Stop button.
	 */
	public static void execute(Frame owner,ProcessAction action,boolean stoppable) {
		ProcessDialog dialog=new ProcessDialog(owner,action,stoppable);
		action.setDialog(dialog);
		// the thread starts once the dialog is open, so that the action's dispose() can not come first.
		dialog.addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent e) {
				new Thread(action).start();
			}
		});
		dialog.setVisible(true);
	}
}
