// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.accessor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * An editable table model over a result's rows, read in at once. Edits, inserted rows and
 * deletions are kept until updateResult() writes them through the updatable result set.
 */
public class RecordTableModelAccessor extends AbstractTableModel {
    private ResultSet resultSet;
    private final ResultRowDefinition rowDefinition;
    private final List<Object[]> rows = new ArrayList<>();
    private final List<BitSet> edits = new ArrayList<>();
    private final TreeSet<Integer> deleted = new TreeSet<>();
    private final List<SQLException> errors = new ArrayList<>();
    private int loadedRows;

    public RecordTableModelAccessor(ResultSet resultSet) throws SQLException {
        this.resultSet = resultSet;
        ResultSetMetaData meta = resultSet.getMetaData();
        List<ResultColumnDefinition> columns = new ArrayList<>();
        for (int c = 1; c <= meta.getColumnCount(); c++) {
            columns.add(new ResultColumnDefinition(meta.getColumnLabel(c), meta.getColumnDisplaySize(c), editClass(meta.getColumnClassName(c))));
        }
        rowDefinition = new ResultRowDefinition(columns);
        load();
    }

    /** Numbers and booleans are edited as their own class, so that the driver gets the right type; the rest as text. */
    private static Class<?> editClass(String className) {
        try {
            Class<?> type = Class.forName(className);
            return Number.class.isAssignableFrom(type) || type == Boolean.class ? type : Object.class;
        } catch (Exception e) {
            return Object.class;
        }
    }

    private void load() throws SQLException {
        rows.clear();
        edits.clear();
        deleted.clear();
        while (resultSet.next()) {
            Object[] row = new Object[getColumnCount()];
            for (int c = 0; c < row.length; c++) row[c] = resultSet.getObject(c + 1);
            rows.add(row);
            edits.add(new BitSet());
        }
        loadedRows = rows.size();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return rowDefinition.getColumnCount();
    }

    public String getColumnName(int column) {
        return getResultColumnDefinition(column).getName();
    }

    public Class<?> getColumnClass(int column) {
        return getResultColumnDefinition(column).getEditClass();
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    public void setValueAt(Object value, int row, int column) {
        rows.get(row)[column] = value;
        edits.get(row).set(column);
        fireTableCellUpdated(row, column);
    }

    public void insertRow() {
        rows.add(new Object[getColumnCount()]);
        edits.add(new BitSet());
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    /** Marks a row to delete; it stays in place, so the other rows keep their indices. */
    public void deleteRow(int row) {
        deleted.add(row);
    }

    /**
     * Writes the kept edits, then the deletes from the last row up, then the inserted rows, so that a
     * driver that drops a deleted row or appends an inserted one moves no row still to be written.
     * A row that fails is kept in getErrors().
     */
    public void updateResult() {
        errors.clear();
        for (int row = 0; row < loadedRows; row++) {
            if (deleted.contains(row) || edits.get(row).isEmpty()) continue;
            try {
                resultSet.absolute(row + 1);
                // drops what a row that failed before left pending
                resultSet.cancelRowUpdates();
                updateCells(row);
                resultSet.updateRow();
            } catch (SQLException e) {
                errors.add(e);
            }
        }
        for (int row : deleted.headSet(loadedRows, false).descendingSet()) {
            try {
                resultSet.absolute(row + 1);
                resultSet.deleteRow();
            } catch (SQLException e) {
                errors.add(e);
            }
        }
        for (int row = loadedRows; row < rows.size(); row++) {
            if (deleted.contains(row) || edits.get(row).isEmpty()) continue;
            try {
                resultSet.moveToInsertRow();
                updateCells(row);
                resultSet.insertRow();
            } catch (SQLException e) {
                errors.add(e);
            }
        }
    }

    private void updateCells(int row) throws SQLException {
        BitSet edited = edits.get(row);
        for (int c = edited.nextSetBit(0); c >= 0; c = edited.nextSetBit(c + 1)) {
            resultSet.updateObject(c + 1, rows.get(row)[c]);
        }
    }

    /** Runs the query again on the same connection and reloads the rows, dropping what was not written. */
    public void refreshResult() throws SQLException {
        resultSet = ((PreparedStatement) resultSet.getStatement()).executeQuery();
        load();
        fireTableDataChanged();
    }

    public List<SQLException> getErrors() {
        return errors;
    }

    public ResultRowDefinition getResultRowDefinition() {
        return rowDefinition;
    }

    public ResultColumnDefinition getResultColumnDefinition(int column) {
        return rowDefinition.getColumn(column);
    }

    public ResultColumn getResultColumn(int row, int column) {
        return new ResultColumn(rows.get(row)[column]);
    }
}
