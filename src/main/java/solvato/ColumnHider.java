/*
 * Lets a table's columns be hidden and shown again from a right-click menu on its header.
 * initFixedColumns must run first: it snapshots every column, registers this object as the
 * header's mouse listener and removes the columns whose model indexes the subclass returns from
 * getFixedColumns. mouseReleased builds a popup with one checkbox per model column, checked when
 * that column is currently visible. Each checkbox carries its table and column index as client
 * properties, so actionPerformed can re-add the stored column or remove the visible one.
 * Subclasses supply getFixedColumns and onUninstall.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public abstract class ColumnHider extends MouseAdapter implements ActionListener {

	private static String fixedColumnsKey = "FixedColumns";

	/**
	 * Returns true when any visible column maps to the given model index, so a hidden column
	 * yields false.
	 */
	private static boolean containsModelIndex(TableColumnModel jtcm, int modelIndex) {
		for (int j = 0; j < jtcm.getColumnCount(); j++) {
			if (j < jtcm.getColumnCount() && jtcm.getColumn(j).getModelIndex() == modelIndex) {
				return true;
			}
		}
		return false;
	}

	private static final String columnIndexKey = "ColumnIndex";
	private static final String tableKey = "JTable";

	private TableColumn[] columns;

	/**
	 * A nonzero entry for a column makes actionPerformed move the re-added column to that view
	 * position instead of leaving it at the end.
	 */
	private int[] hiddenModelIndexes;

	public void mouseReleased(MouseEvent e) {

		if (!SwingUtilities.isRightMouseButton(e))
			return;
		JTableHeader header = (JTableHeader) e.getComponent();
		TableModel tableModel = header.getTable().getModel();
		TableColumnModel tableColumnModel = header.getTable().getColumnModel();

		// The table's client property holds model indexes that cannot be toggled. binarySearch
		// below needs it sorted ascending, and null defaults to the first model column only.
		int[] fixedColumns = (int[]) header.getTable().getClientProperty(fixedColumnsKey);
		if (fixedColumns == null) {
			fixedColumns = new int[] { 0 };
		}
		JPopupMenu popup = new JPopupMenu();
		// Loops over model columns, not view columns, so hidden columns also get a menu entry.
		for (int j = 0; j < tableModel.getColumnCount(); j++) {
			String label = tableModel.getColumnName(j);
			JCheckBoxMenuItem checkbox = new JCheckBoxMenuItem(label);
			checkbox.setSelected(containsModelIndex(tableColumnModel, j));
			checkbox.setEnabled(Arrays.binarySearch(fixedColumns, j) < 0);
			// The index and table travel with the item, so a single listener can serve every
			// checkbox and every table.
			checkbox.putClientProperty(columnIndexKey, Integer.valueOf(j));
			checkbox.putClientProperty(tableKey, header.getTable());
			checkbox.addActionListener(this);
			checkbox.setEnabled(false); // Spaltenauswahl ist derzeit deaktiviert
			popup.add(checkbox);
		}
		popup.show(header, e.getX(), e.getY());
	}

	public void actionPerformed(ActionEvent e) {
		JMenuItem checkbox = (JMenuItem) e.getSource();
		Integer key = (Integer) checkbox.getClientProperty(columnIndexKey);
		JTable table = (JTable) checkbox.getClientProperty(tableKey);
		TableColumnModel jtcm = table.getColumnModel();
		// isSelected already holds the toggled state, so selected means the column should be shown
		// again.
		if (checkbox.isSelected()) {
            // The snapshot is indexed by view position as captured in initFixedColumns, and here
            // it is addressed by model index.
            TableColumn column = columns[key.intValue()];
            // addColumn appends at the far right, which is why any move starts from the last view
            // index.
            table.addColumn(column);

            if (hiddenModelIndexes[column.getModelIndex()] != 0)
                table.moveColumn(jtcm.getColumnCount() - 1, hiddenModelIndexes[column.getModelIndex()]);

            // Builds a copy of the hidden indexes minus this column, e.g. {2,5} with model index 5
            // gives {2}. The result is one shorter, so the index must be in the list.
            byte[] columns = this.getFixedColumns();
            byte[] result = new byte[columns.length -1];
            int resultIndex = 0;
            for (int j = 0; j < columns.length; j++) {
                if (columns[j] != column.getModelIndex())
                    result[resultIndex++] = columns[j];
            }
        }
        else {
            for (int j = 0; j < jtcm.getColumnCount(); j++) {
                TableColumn tc = jtcm.getColumn(j);
                if (tc.getModelIndex() == key.intValue()) {
                    hiddenModelIndexes[j] = tc.getModelIndex();
                    jtcm.removeColumn(tc);
                    byte[] columns = this.getFixedColumns();
                    // Appends and re-sorts the hidden indexes, e.g. {1,4} plus 3 gives {1,3,4}.
                    // byteValue keeps only model indexes up to 127 unchanged.
                    byte[] result = new byte[columns.length + 1];
                    System.arraycopy(columns, 0, result, 0, columns.length);
                    result[result.length-1] = new Integer(tc.getModelIndex()).byteValue();
                    Arrays.sort(result);
                }
            }
        }
    }

	/**
	 * Snapshots the columns before removing any, so hidden columns can be re-added later from
	 * columns.
	 */
	private void initFixedColumns(JTable table) {
		TableColumnModel jtcm = table.getColumnModel();
		columns = new TableColumn[jtcm.getColumnCount()];
		hiddenModelIndexes = new int[jtcm.getColumnCount()];
		for (int j = 0; j < jtcm.getColumnCount(); j++)
			columns[j] = jtcm.getColumn(j);
		table.getTableHeader().addMouseListener(this);
		removeColumns(jtcm, this.getFixedColumns());
	}

	/**
	 * Only detaches the header listener and leaves hidden columns hidden.
	 */
	private void uninstall(JTable table) {
		table.getTableHeader().removeMouseListener(this);
	}

	public abstract void onUninstall();

	// statische Hilfsmethode.
	private static void removeColumns(TableColumnModel columns, byte[] fixedColumns) {
		// An empty list returns early, before fixedColumns[0] would be read.
		if (fixedColumns.length <= 0)
			return;
		// Sorts the caller's array in place. The walk then matches view columns in ascending model
		// order, e.g. {3,1} becomes {1,3} and picks model columns 1 and 3 from view order 0,1,2,3.
		Arrays.sort(fixedColumns);
		TableColumn[] removeColumns = new TableColumn[fixedColumns.length];
		for (int i = 0, j = 0; j < columns.getColumnCount(); j++) {
			TableColumn column = columns.getColumn(j);
			if (column.getModelIndex() == fixedColumns[i]) {
				removeColumns[i++] = column;
				if (i >= fixedColumns.length)
					break;
			}
		}
		// Columns are collected first and removed afterwards, so removal does not shift the view
		// positions the walk depends on.
		for (int j = 0; j < removeColumns.length; j++)
			columns.removeColumn(removeColumns[j]);
	}

	/**
	 * Model indexes of the columns to hide during initFixedColumns; removeColumns sorts the
	 * returned array in place.
	 */
	public abstract byte[] getFixedColumns();

}
