/*
 * Renders each cell with the value from the table's RowOffsetTableModel two rows further down,
 * ignoring the value the table passes in, and otherwise draws like the default renderer.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ModelRenderer extends DefaultTableCellRenderer {

    private SearchableTable table;

    ModelRenderer(SearchableTable tab) {
        super();
        this.table = tab;
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable jTable, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // View row 0 shows model row 2. The table model must be a RowOffsetTableModel, or this
        // cast throws.
        return super.getTableCellRendererComponent(jTable, 
                ((RowOffsetTableModel)table.getModel()).getValueAt(row + 2, column), 
                isSelected, hasFocus, row, column);
    }
}
