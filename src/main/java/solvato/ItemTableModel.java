/*
 * Single-column table model that shows the owning TableDemoPanel's items list, one element per
 * row, for any column asked.
 */
package solvato;

import javax.swing.table.DefaultTableModel;

final class ItemTableModel extends DefaultTableModel {
    private TableDemoPanel owner;

    ItemTableModel(final TableDemoPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        return this.owner.items.get(rowIndex);
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final int getRowCount() {
        // owner is assigned only after super() returns, so any call made during superclass
        // construction sees null and gets 0 rows.
        return this.owner == null ? 0 : this.owner.items.size();
    }
}
