/*
 * Drives the query tab's actions against an in-memory H2 database whose items table holds ids 1 to
 * 3, one name with a comma and one null name. Each test first reconnects the browser session and
 * reloads the table tree. It then checks the result table, the error list and, through a separate
 * connection, what was actually stored.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Before;
import org.junit.Test;
import org.telvovia.commons.database.accessor.RecordTableModelAccessor;
import org.telvovia.commons.database.core.DatabaseConfig;
import org.telvovia.commons.eswing.sample.TableSorter;
import org.telvovia.dbbrowser.DatabaseBrowserSession;
import org.telvovia.dbbrowser.SwingUser;

public class QueryManageActionContainerTest {
	
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the set-up connection closes, so
	 * the session connected later sees the same items table.
	 */
	private static final String URL="jdbc:h2:mem:querymanage;DB_CLOSE_DELAY=-1";
	private final QueryManageActionContainer container=QueryManageActionContainer.instance();
	private final JTable table=QueryManageResultTablePane.instance().getResultTable();

	@Before
	public void connect() throws Exception {
		try(Connection connection=DriverManager.getConnection(URL,"sa","")){
			// Dropping and recreating the table gives every test the same three rows, whatever
			// earlier tests committed.
			connection.createStatement().execute("drop table if exists items;"
					+"create table items(id int primary key,name varchar(20));"
					+"insert into items values(1,'apple'),(2,'pear, green'),(3,null)");
		}
		// Reconnects the browser for every test, which closes the sessions the previous test used.
		DatabaseBrowserSession.instance().connect(new DatabaseConfig("org.h2.Driver",URL,"sa",""));
		QueryManageEditorPane.instance().getCatalogSchemaTableListPanel().loadTables();
	}

	private void execute(String query) {
		QueryManageTextPane.instance().getQueryText().setText(query);
		container.execute();
	}

	/**
	 * Reads through a connection of its own, so it reports what the session has committed rather
	 * than what the result table shows.
	 */
	private String stored() throws Exception {
		StringBuilder rows=new StringBuilder();
		try(Connection connection=DriverManager.getConnection(URL,"sa","");
				ResultSet result=connection.createStatement().executeQuery("select * from items order by id")){
			while(result.next()) rows.append(result.getInt(1)).append(' ').append(result.getString(2)).append(';');
		}
		return rows.toString();
	}

	private int errorCount() {
		// Counts the rows in the list model behind the shared error list.
		return ((JList<?>)QueryManageErrorListPane.instance().getViewport().getView()).getModel().getSize();
	}

	/** a double click on a table in the tree selects its rows. */
	@Test(timeout=60000)
	public void doubleClickSelectsTable() throws Exception {
		JTree tree=QueryManageEditorPane.instance().getCatalogSchemaTableListPanel().getTableTree();
		// With the root hidden, row 0 is the PUBLIC schema branch; expanding it makes row 1 the
		// ITEMS leaf.
		tree.expandRow(0);
		Rectangle row=tree.getRowBounds(1);
		// A click count of 2, two pixels inside the row's bounds, makes this a double click.
		tree.dispatchEvent(new MouseEvent(tree,MouseEvent.MOUSE_CLICKED,0,0,row.x+2,row.y+2,2,false));
		assertEquals("select * from PUBLIC.ITEMS",QueryManageTextPane.instance().getQueryText().getText());
		assertEquals(3,table.getRowCount());
	}

	/** a select fills the table, an update shows its count and is committed, a bad statement fills the error list. */
	@Test(timeout=60000)
	public void executeSelectUpdateAndError() throws Exception {
		execute("select * from items order by id");
		// Row 1, column 1 is the name for id 2, because the rows are ordered by id.
		assertEquals("pear, green",table.getValueAt(1,1));
		
		execute("update items set name='plum' where id>1");
		// An update shows a single column named update_count holding the number of rows changed,
		// here 2 for ids 2 and 3.
		assertEquals("update_count 2",table.getColumnName(0)+" "+table.getValueAt(0,0));
		// The other connection already sees both changes, so the update was committed without a
		// commit call.
		assertEquals("1 apple;2 plum;3 plum;",stored());
		
		execute("select * from nowhere");
		// A failing statement leaves the result table empty and adds exactly one error.
		assertEquals(0,table.getRowCount());
		assertEquals(1,errorCount());
	}

	/** edits, an insert and a delete in a sorted table are committed; a failed row is listed; rollback drops edits. */
	@Test(timeout=60000)
	public void commitAndRollbackEdits() throws Exception {
		execute("select * from items");
		// sort by id, descending: the first row shown is id 3
		Rectangle header=table.getTableHeader().getHeaderRect(0);
		for(int i=0;i<2;i++) table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(),MouseEvent.MOUSE_CLICKED,0,0,header.x+2,header.y+2,1,false));
		assertEquals(3,table.getValueAt(0,0));
		table.setRowSelectionInterval(0,0);
		// Deletes the row selected in the sorted view, which is id 3.
		container.deleterow();

		// Edits go to the model under the sorter, whose row indexes follow the select's own order
		// rather than the sorted view; row 0 there is id 1.
		RecordTableModelAccessor model=(RecordTableModelAccessor)((TableSorter)table.getModel()).getTableModel();
		model.setValueAt("APPLE",0,1);
		container.insertrow();
		// The new row takes model index 3, after the three loaded rows, which still include the
		// deleted one.
		model.setValueAt(4,3,0);
		model.setValueAt("new",3,1);
		container.insertrow();
		// Id 2 already exists, so this second inserted row fails at commit and is the one error
		// counted below.
		model.setValueAt(2,4,0);
		container.commit();
		assertEquals("1 APPLE;2 pear, green;4 new;",stored());
		// Three rows remain, ids 1, 2 and 4; the deleted id 3 and the failed row are gone.
		assertEquals(3,table.getRowCount());
		assertEquals(1,errorCount());

		model.setValueAt("gone",0,1);
		// Rollback discards the uncommitted "gone" and restores the committed name in the model.
		container.rollback();
		assertEquals("1 APPLE;2 pear, green;4 new;",stored());
		assertEquals("APPLE",model.getValueAt(0,1));
	}

	/** save asks before overwriting, then writes the header and the rows as CSV. */
	@Test(timeout=60000)
	public void saveCsv() throws Exception {
		File file=File.createTempFile("result",".csv");
		file.deleteOnExit();
		Files.write(file.toPath(),"old".getBytes());
		// The literal column has inner quotes, and the name for id 2 has a comma, so the test
		// covers CSV quoting.
		execute("select id,name,'say \"hi\"' quote from items order by id");
		// save blocks on modal dialogs, so another thread answers them: it picks the existing
		// file, refuses the overwrite, then cancels the chooser that opens again.
		new Thread(()->{
			JFileChooser chooser=SwingUser.await(JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			SwingUser.await(JOptionPane.class).setValue(JOptionPane.NO_OPTION);
			SwingUser.await(JFileChooser.class).cancelSelection();
		}).start();
		container.save();
		// Refusing and then cancelling leaves the file as it was.
		assertEquals("old",new String(Files.readAllBytes(file.toPath())));

		new Thread(()->{
			JFileChooser chooser=SwingUser.await(JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			SwingUser.await(JOptionPane.class).setValue(JOptionPane.YES_OPTION);
		}).start();
		container.save();
		// Fields with a comma or a quote are wrapped in quotes with the inner quotes doubled, and
		// the null name for id 3 becomes an empty field.
		assertEquals("[ID,NAME,QUOTE, 1,apple,\"say \"\"hi\"\"\", 2,\"pear, green\",\"say \"\"hi\"\"\", 3,,\"say \"\"hi\"\"\"]",
				Files.readAllLines(file.toPath()).toString());
	}
}
