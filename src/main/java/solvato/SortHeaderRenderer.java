package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This renderer can be wrapped around an existing cell renderer to
 * paint a sort arrow on the component, should the column be sorted.
 * 
 */
final class SortHeaderRenderer implements TableCellRenderer {
    /** The delegate. */
    TableCellRenderer delegate;
    
    /** The table model. */
    private PlaylistTableModel3 tableModel;
    
    /**
     * Constructs a new SortHeaderRenderer that wraps the passed in
     * TableCellRenderer.
     * 
     * @param tableModel the table model that provides the sort state.
     * @param delegate   the TableCellRenderer to decorate.
     */
    public SortHeaderRenderer(final PlaylistTableModel3 tableModel, 
            final TableCellRenderer delegate) {
        this.tableModel = tableModel;
        this.delegate = delegate;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public final Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, 
            final boolean hasFocus, final int row, final int column) {
        // Let the delegate do the real rendering.
        
        Component rend = delegate.getTableCellRendererComponent(table, value, 
                isSelected, hasFocus, row, column);

        // Only label renderers get an arrow. Other components are returned as the delegate built
        // them.
        if (rend instanceof JLabel) {
            JLabel label = (JLabel) rend;
            // Placing the text left of the icon puts the arrow after the column label.
            label.setHorizontalTextPosition(SwingConstants.LEFT);

            // Columns may be reordered, so the view index is mapped to the model index before it
            // is compared with sortedColumn.
            int modelColumn = table.convertColumnIndexToModel(column);
            
            // Add a sort arrow icon.
            if (tableModel.sortedColumn == modelColumn) {
                // Icon size follows the label's font size.
                label.setIcon(new SortArrowIcon(tableModel.ascending, 
                        label.getFont().getSize()));
            } else {
                // The delegate may hand back the same label for every column, so the icon is
                // cleared to keep the arrow off other headers.
                label.setIcon(null);
            }
        }

        return rend;
    }
}
