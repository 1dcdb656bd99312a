/*
 * Selection model shared by two tables. Setting a selection interval here first clears otherTable,
 * so that table no longer shows a selection.
 */
package solvato;

import javax.swing.JTable;

public final class SingleSelectionTable extends TableSelectionModel {

    public SingleSelectionTable(JTable table1, JTable table2) {
        super(table1, table2);
    }

    @Override
    public final void setSelectionInterval(int index1, int index2) {
        otherTable.clearSelection();
        super.setSelectionInterval(index1, index2);
    }
}
