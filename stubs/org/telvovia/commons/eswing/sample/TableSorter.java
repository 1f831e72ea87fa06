// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.eswing.sample;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model over another, sorted by the column whose header was clicked; a second click
 * reverses the order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
    private final TableModel tableModel;
    private Integer[] rows = new Integer[0];
    private int sortColumn = -1;
    private boolean ascending;

    public TableSorter(TableModel tableModel, final JTableHeader header) {
        this.tableModel = tableModel;
        tableModel.addTableModelListener(this);
        sort();
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = header.getTable().convertColumnIndexToModel(header.columnAtPoint(e.getPoint()));
                if (column < 0 || header.getTable().getModel() != TableSorter.this) return;
                ascending = column != sortColumn || !ascending;
                sortColumn = column;
                sort();
                fireTableDataChanged();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sort() {
        rows = new Integer[tableModel.getRowCount()];
        Arrays.setAll(rows, i -> i);
        if (sortColumn < 0) return;
        Comparator<Object> values = (a, b) -> a instanceof Comparable && a.getClass() == b.getClass()
                ? ((Comparable<Object>) a).compareTo(b) : a.toString().compareTo(b.toString());
        Comparator<Integer> order = Comparator.comparing(row -> tableModel.getValueAt(row, sortColumn),
                Comparator.nullsFirst(values));
        Arrays.sort(rows, ascending ? order : order.reversed());
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    /** @return the wrapped model's row shown at this table row */
    public int modelIndex(int row) {
        return rows[row];
    }

    public void tableChanged(TableModelEvent e) {
        sort();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return tableModel.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return tableModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return tableModel.isCellEditable(rows[row], column);
    }

    public Object getValueAt(int row, int column) {
        return tableModel.getValueAt(rows[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        tableModel.setValueAt(value, rows[row], column);
    }
}
