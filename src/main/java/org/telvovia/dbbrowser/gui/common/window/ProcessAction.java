package org.telvovia.dbbrowser.gui.common.window;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.eswing.EMessageDialog;
import org.telvovia.dbbrowser.DatabaseBrowserSession;

/**
 * This is an action abstract class.
 * <br>
 * This class has a execute abstract method;
 * 
 */
public abstract class ProcessAction implements Runnable {
	
	/**
	 * logs a failure of execute().
	 */
	private Log log=LogFactory.getLog(getClass());
	
	/**
	 * this field stores the process dialog instance.<br>
	 */
	private ProcessDialog dialog;
	
	/**
	 * this flag is set true to interrupt the action.<br>
	 */
	private volatile boolean stop;
	
// ---------------------------------------------------------------------------------------------------------
// Constructor/Finalize
// ---------------------------------------------------------------------------------------------------------
	/**
	 * constructor.
	 */
	public ProcessAction() {
		super();
	}
	
// ---------------------------------------------------------------------------------------------------------
// Abstract Method
// ---------------------------------------------------------------------------------------------------------
	/**
	 * execute business logic.
	 * 
	 * @throws Throwable
	 *          it occurs some error.
	 */
	public abstract void execute() throws Throwable;

// ---------------------------------------------------------------------------------------------------------
// Public Method
// ---------------------------------------------------------------------------------------------------------
	/**
	 * this method execute.<br>
	 * call execute method and dispose dialog.
	 * implemented runnable interface.
	 */
	public final void run() {
		// Any Throwable from execute() is logged and shown, and the dialog below is then disposed.
		try{
			execute();
		}catch(Throwable t){
			log.error("failed to process action.",t);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),"failed to process action.",t);
		}
		
		// dialog stays null until setDialog() is called, so run() also works without a dialog.
		if(dialog!=null) dialog.dispose();
	}

// ---------------------------------------------------------------------------------------------------------
// Package Method
// ---------------------------------------------------------------------------------------------------------
	/**
	 * set dialog instance.
	 * 
	 * @param dialog
	 *          process dialog instance.
	 */
	final void setDialog(ProcessDialog dialog) {
		this.dialog=dialog;
	}


	/**
	 * set stop status property.
	 * 
	 * @param stop
	 *          boolean value.
	 */
	void setStop(boolean stop) {
		// Only this package can raise the flag; execute() implementations have to poll isStop()
		// themselves to honour it.
		this.stop=stop;
	}

	/**
	 * get stop status property. 
	 * 
	 * @return boolean value.
	 */
	public boolean isStop() {
		return stop;
	}
}
