/*
 * Carries out the user actions of the query-manage panel: running the editor's query text,
 * inserting and deleting rows of the result table, committing or rolling back the session named
 * "QueryManageDatabaseSession", and writing the result to a CSV file. A single instance is created
 * lazily by instance(). Row, transaction and save actions reach the result through
 * getTableModelAccessor, so they do nothing while the table holds a plain DefaultTableModel, as it
 * does after an update query. Query execution and CSV writing run as ProcessAction subclasses
 * handed to ProcessDialog.execute, and every action method catches any Throwable, logs it and
 * shows an error dialog instead of rethrowing.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.csv.CSVRecord;
import org.telvovia.commons.csv.CSVToken;
import org.telvovia.commons.database.DatabaseInformation;
import org.telvovia.commons.database.accessor.RecordTableModelAccessor;
import org.telvovia.commons.database.accessor.ResultColumn;
import org.telvovia.commons.database.accessor.ResultColumnDefinition;
import org.telvovia.commons.database.container.DatabaseTable;
import org.telvovia.commons.database.core.DatabaseQueryManager;
import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.eswing.EMessageDialog;
import org.telvovia.commons.eswing.sample.TableSorter;
import org.telvovia.dbbrowser.DatabaseBrowserSession;
import org.telvovia.dbbrowser.gui.common.window.ProcessAction;
import org.telvovia.dbbrowser.gui.common.window.ProcessDialog;

/**
 * this class handle every action of operation that user can manipulate
 * 'query manage' panel.<br>
 * 
 */
final class QueryManageActionContainer {
	
	private Log log=LogFactory.getLog(getClass());
	/**
	 * Stays null until the first call of instance().
	 */
	private static QueryManageActionContainer instance=null;

// ---------------------------------------------------------------------------------------------------------
// Constructor/Finalize
// ---------------------------------------------------------------------------------------------------------

	/**
	 * constructor.
	 */
	private QueryManageActionContainer() {
		super();
	}

// ---------------------------------------------------------------------------------------------------------
// Public Method
// ---------------------------------------------------------------------------------------------------------

	/**
	 * the only one instance of this class.<br>
	 * 
	 * @return the only one instance of this class.
	 */
	public static QueryManageActionContainer instance() {
		// Created on the first call; every later call returns that same object.
		if(instance==null) instance=new QueryManageActionContainer();
		return instance;
	}

// ---------------------------------------------------------------------------------------------------------
// Private Method
// ---------------------------------------------------------------------------------------------------------
	/**
	 * get table model accessor from result table.<br>
	 * 
	 * @return table model accessor.
	 */
	private RecordTableModelAccessor getTableModelAccessor(){
		JTable table = QueryManageResultTablePane.instance().getResultTable();
		TableModel tablemodel=table.getModel();
		
		// Yields null for a missing model, and the callers treat null as "no editable result" and
		// skip their work.
		if(tablemodel==null) return null;
		
		// The record model is found either directly or inside a TableSorter, which is how
		// execute() installs it for select results; any other model, such as the DefaultTableModel
		// shown for update counts, gives null.
		if(tablemodel instanceof RecordTableModelAccessor){
			return (RecordTableModelAccessor)tablemodel;
		}else
		if(tablemodel instanceof TableSorter){
			TableSorter tablesorter=(TableSorter)tablemodel;
			// The cast throws ClassCastException if the sorter wraps anything other than a
			// RecordTableModelAccessor.
			return(RecordTableModelAccessor)tablesorter.getTableModel();
		}else
			return null;
	}
	
// ---------------------------------------------------------------------------------------------------------
// Action Listener
// ---------------------------------------------------------------------------------------------------------
	/**
	 * on double click of a table in the tree, execute a select query of that table.
	 */
public void tableClickAction(MouseEvent e) {
		try {
			// Single clicks are ignored; only a second or later click in the sequence runs the
			// query.
			if(e.getClickCount()>=2){
				DatabaseInformation dbinfo=new DatabaseInformation(DatabaseBrowserSession.instance().getCommonDatabaseSession());
				JTree table_tree=QueryManageEditorPane.instance().getCatalogSchemaTableListPanel().getTableTree();
				JTextArea queryedit=QueryManageTextPane.instance().getQueryText();
				String catalogseparator=dbinfo.getCatalogSeparator();
				// Uses the row closest to the click, so a click below the last row still picks
				// that last row.
				int selectedrow=table_tree.getClosestRowForLocation(e.getX(),e.getY());
				DefaultMutableTreeNode selectednode=(DefaultMutableTreeNode)table_tree.getPathForRow(selectedrow).getLastPathComponent();
				
				// Only nodes holding a DatabaseTable run a query; clicks on other tree nodes
				// change nothing.
				if(selectednode.getUserObject()!=null&&selectednode.getUserObject() instanceof DatabaseTable){
					DatabaseTable table=(DatabaseTable)selectednode.getUserObject();
					
					// With a table holder, the query joins holder name, catalog separator and
					// table name, e.g. holder "PUBLIC", separator "." and table "EMP" give "select
					// * from PUBLIC.EMP".
					if(table.getTableHolder()!=null)
						queryedit.setText("select * from "+table.getTableHolder().getName()+catalogseparator+table.getName());
					else
						queryedit.setText("select * from "+table.getName());
					
					// execute() reads the query from the editor, so the text must be set before
					// this call.
					this.execute();
					
					log.trace("execute select query of tree table element.");
				}
			}
		} catch (Throwable e1) {
			String message="failed to execute select query of table.";
			log.error(message,e1);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e1);
		}
	}
	
	/**
	 * this method insert new row.
	 */
	public void insertrow() {
		try {
			RecordTableModelAccessor tablemodel = this.getTableModelAccessor();
			
			if(tablemodel!=null){
				// Nothing is inserted when no record model is shown.
				tablemodel.insertRow();		
				log.trace("inserted new row.");
			}
		} catch (Throwable e) {
			String message="failed to insert row.";
			log.error(message,e);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e);
		}
	}

	/**
	 * this method delete selected row.
	 */
	public void deleterow() {
		log.trace("delete selected row.");
		
		try {
			JTable table=QueryManageResultTablePane.instance().getResultTable();
			RecordTableModelAccessor tablemodel = this.getTableModelAccessor();
			
			if(tablemodel!=null){
				int selectedrows[]=table.getSelectedRows();
				for(int i=0;i<=selectedrows.length-1;i++){
					// the selected rows are view rows; a sorted table maps them to the record model's rows.
					tablemodel.deleteRow(table.getModel() instanceof TableSorter?((TableSorter)table.getModel()).modelIndex(selectedrows[i]):selectedrows[i]);
				}		
				// Logs the number of selected rows, which is also the number of deleteRow calls
				// made.
				log.trace("deleted "+selectedrows.length+" rows.");
			}
		} catch (Throwable e) {
			String message="failed to delete row.";
			log.error(message,e);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e);
		}
	}
	
	/**
	 * this method execute database query.<br>
	 */
	public void execute() {
		log.trace("execute query.");
		
		ProcessDialog.execute(
				DatabaseBrowserSession.instance().getBrowserFrame(),
				new ProcessAction(){
					public void execute() {
						try {
							// The same named session is used by commit() and rollback(), so they
							// act on the transaction this query leaves behind.
							DatabaseSession database_session=DatabaseBrowserSession.instance().getDatabaseSession("QueryManageDatabaseSession");
							JTable table=QueryManageResultTablePane.instance().getResultTable();
							QueryManageErrorListPane errorpanel=QueryManageErrorListPane.instance();
							/*
							 * error panel clear
							 */
							errorpanel.clearError();
							/*
							 * rollback active transaction
							 */
							database_session.rollback();
							// Rolling back and closing first discards any uncommitted edits of the
							// previous result before the new query runs.
							database_session.close();
							/*
							 * clear result table.
							 */
							table.setModel(new DefaultTableModel());
							/*
							 * execute query.
							 */
							DatabaseQueryManager query=new DatabaseQueryManager(database_session);
							// The query text is read when the action runs, not when execute() is
							// called.
							query.setQuery(QueryManageTextPane.instance().getQueryText().getText());
							query.execute();

							// Three outcomes: an error goes to the error list and leaves the empty
							// table, a non-select query shows a one-cell update count, and a
							// select query shows a sortable, editable table.
							if(query.hasError()){
								/*
								 * case:occurred some error.
								 */
								errorpanel.addError(query.getError());
							}else
							if(query.isSelectQuery()==false){
								/*
								 * case:update,delete,insert query.
								 */
								table.setModel(new DefaultTableModel(
										new String [][]{{String.valueOf(query.getUpdateCount())}},
										new String[]{"update_count"}));
							
								// The update-count table is disabled so it cannot be edited, and
								// getTableModelAccessor returns null for it, so row and
								// transaction actions skip it.
								table.setEnabled(false);
								table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
								
								// The change made by the update query is committed at once, with
								// no separate commit step.
								database_session.commit();
							}else{
								/*
								 * case:select query.
								 */
								RecordTableModelAccessor model=new RecordTableModelAccessor(query.getResultSet());
								// Wrapping the record model in a TableSorter makes the header
								// sortable; deleterow and getTableModelAccessor both expect this
								// wrapping.
								TableSorter tableSorter=new TableSorter(model,table.getTableHeader());
								table.setModel(tableSorter);
								table.setEnabled(true);
								table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
								
								// Ends the select's transaction; later edits to the table are
								// written through commit().
								database_session.commit();
								
								/*
								 * adjust result table column width.
								 */
								for(int i=0;i<=model.getResultRowDefinition().getColumnCount()-1;i++){
									TableColumnModel cmodel=table.getColumnModel();
									// The header label's length is the minimum width, so short
									// data such as a 2-character column headed "STATUS" still gets
									// 6 characters.
									String columnlabel=(String)table.getTableHeader().getColumnModel().getColumn(i).getHeaderValue();
									int column_width=model.getResultColumnDefinition(i).getDisplaySize();
									// Width in characters is the larger of display size and label
									// length, capped at 25, then scaled by 6 pixels: display size
									// 40 with label "NAME" gives 25, so 150 pixels; display size 2
									// with label "STATUS" gives 6, so 36 pixels.
									column_width=column_width<columnlabel.length()?columnlabel.length():column_width;
									column_width=column_width>25?25:column_width;
									cmodel.getColumn(i).setPreferredWidth(column_width*6);
								}
							}
						} catch (Throwable t) {
							String message="failed to execute query.";
							log.error(message,t);
							EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,t);
						}
					}
				},false);
	}
	
	/**
	 * this method commit session.<br>
	 */
	public void commit() {
		log.trace("session commit.");
		
		try {
			DatabaseSession database_session=DatabaseBrowserSession.instance().getDatabaseSession("QueryManageDatabaseSession");
			QueryManageErrorListPane errorpanel=QueryManageErrorListPane.instance();
			// Errors are cleared before the work and again before adding the model's errors, so
			// the list ends up showing only errors from this commit.
			QueryManageErrorListPane.instance().clearError();
			RecordTableModelAccessor model = this.getTableModelAccessor();
			
			if(model!=null){
				// updateResult runs before commit so its work is part of the committed
				// transaction, and refreshResult runs only after the commit.
				model.updateResult();
				database_session.commit();
				model.refreshResult();
				errorpanel.clearError();
				// Errors collected by the model during update and refresh are listed for the user.
				errorpanel.addError(model.getErrors());
				log.trace("commited session transaction.");
			}
		} catch (Throwable e) {
			String message="failed to commit.";
			log.error(message,e);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e);
		}
	}
	
	/**
	 * this method rollback session.<br>
	 */
	public void rollback() {
		log.trace("session rollback.");
		
		try {
			DatabaseSession database_session=DatabaseBrowserSession.instance().getDatabaseSession("QueryManageDatabaseSession");
			QueryManageErrorListPane errorpanel=QueryManageErrorListPane.instance();
			QueryManageErrorListPane.instance().clearError();
			RecordTableModelAccessor model = this.getTableModelAccessor();
			
			if(model!=null){
				// The model is refreshed only after the rollback, so the table is reloaded once
				// the transaction has been undone.
				database_session.rollback();
				model.refreshResult();
				errorpanel.clearError();
				errorpanel.addError(model.getErrors());
				log.trace("rollbacked session transaction.");
			}
		} catch (Throwable e) {
			String message="failed to rollback.";
			log.error(message,e);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e);
		}
	}
	
	/**
	 * this method save result table data to the csv file.<br>
	 */
	public void save() {
		log.trace("save result.");
		
		try {
			RecordTableModelAccessor model = this.getTableModelAccessor();
			
			if(model!=null){
				
				JFileChooser chooser=new JFileChooser();
		    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		    chooser.setDialogTitle("Save to CSV File");
		    chooser.setMultiSelectionEnabled(false);
		    // The filter only affects which files the chooser lists; the chosen file name is used
		    // exactly as given, with no ".csv" appended.
		    chooser.addChoosableFileFilter(new FileFilter(){
		    	public String getDescription() {
		    		return "CSVファイル(*.csv)";
		    	}
		    	public boolean accept(File pathname) {
		    		if(pathname==null) return false;
		    		if(pathname.isDirectory()) return true;
		    		if(pathname.getAbsolutePath().endsWith(".csv")) return true;
		    		return false;
		    	}
		    });
				
				// The chooser reopens until the user either picks a file that may be written or
				// cancels.
				boolean loopflag=true;
				while(loopflag){
					int chooserReturn=chooser.showSaveDialog(DatabaseBrowserSession.instance().getBrowserFrame());
					File selectedfile=chooser.getSelectedFile();
					if(chooserReturn==JFileChooser.APPROVE_OPTION){
						boolean savefileflag=false;
						if(selectedfile.exists()){
							// Takes the text after the last separator, e.g. "/tmp/out.csv" gives
							// "out.csv", for the question text.
							String filename=selectedfile.getAbsolutePath().substring(selectedfile.getAbsolutePath().lastIndexOf(File.separator)+1);
							int returnvalue=EMessageDialog.showQuestion(
									DatabaseBrowserSession.instance().getBrowserFrame(),filename+" is already exist.<br>over write this file ?");
							// Only a return value of 2 from showQuestion counts as consent to
							// overwrite; any other answer leaves loopflag true and shows the
							// chooser again.
							if(returnvalue==2) savefileflag=true;
						}else
							savefileflag=true;
						
						if(savefileflag){
							log.trace("save to "+selectedfile+".");
							loopflag=false;
							// The actual writing happens in save(File), which runs it through a
							// ProcessDialog.
							save(selectedfile);
						}
					}else
						loopflag=false;
				}
			}
		} catch (Throwable e) {
			String message="failed to save result.";
			log.error(message,e);
			EMessageDialog.showError(DatabaseBrowserSession.instance().getBrowserFrame(),message,e);
		}
	}
	
	/**
	 * write result table data to the given file in csv format.
	 */
	private void save(final File file) throws Throwable {
		
		ProcessDialog.execute(
				DatabaseBrowserSession.instance().getBrowserFrame(),
				new ProcessAction(){
					// Exceptions thrown here reach ProcessAction.run, which logs them and shows an
					// error dialog.
					public void execute() throws Throwable {
						// The model is looked up again when the action runs, so the file reflects
						// the table as it is at that time.
						RecordTableModelAccessor model = getTableModelAccessor();
						
						// A null file or a missing record model writes nothing and does not create
						// the file.
						if(file==null||model==null) return;
			
						// FileOutputStream truncates an existing file, which the overwrite
						// question above has approved; PrintWriter uses the platform default
						// encoding.
						PrintWriter outfile=new PrintWriter(new FileOutputStream(file));
						
						CSVRecord columnrecord=new CSVRecord();
						
						/*
						 * output column record.
						 */
						for(int i=0;i<=model.getColumnCount()-1;i++){
							ResultColumnDefinition coldef=model.getResultColumnDefinition(i);
							// The first CSV line holds the column names, in the model's column
							// order.
							CSVToken token=new CSVToken(coldef.getName());
							columnrecord.add(token);
						}
						outfile.println(columnrecord.getRecordValue());
						outfile.flush();
						/*
						 * output column value record.
						 */
						for(int i=0;i<=model.getRowCount()-1;i++){
							CSVRecord record=new CSVRecord();
						
							for(int j=0;j<=model.getColumnCount()-1;j++){
								// Values are read from the record model by model row index, so the
								// file keeps the model's row order, not the sorted view order.
								ResultColumn column=model.getResultColumn(i,j);
								Object cvalue=column.getValue();
								// A null value is written as an empty token, so null and empty
								// text cannot be told apart in the file.
								CSVToken token=new CSVToken(cvalue==null?"":cvalue.toString());
								record.add(token);
							}
							outfile.println(record.getRecordValue());
							// Flushing after each row pushes each finished line out before the
							// next row is built.
							outfile.flush();
						}
						outfile.close();
					}
				},false);
	}

}
