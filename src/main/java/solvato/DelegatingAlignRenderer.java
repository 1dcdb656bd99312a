/*
 * Wraps another cell renderer and, when the component it returns is a JLabel, sets the label's
 * horizontal alignment by model column: column 0 is centred and all others are left-aligned.
 * Everything else about the cell comes from the delegate.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class DelegatingAlignRenderer implements TableCellRenderer {

    private TableCellRenderer delegate;

    private BackupTableModel model;

    private DelegatingAlignRenderer(BackupTableModel model, TableCellRenderer delegate) {
            this.delegate = delegate;
    }



    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component result = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Other components are returned as they are, so the alignment applies only to JLabel-based
        // renderers such as DefaultTableCellRenderer.
        if(result instanceof JLabel) {
            JLabel label = (JLabel) result;
            int modelColumn = table.convertColumnIndexToModel(column);

            if(modelColumn == 1)
                label.setHorizontalAlignment(SwingConstants.LEFT);
            else
            if(modelColumn == 0)
                label.setHorizontalAlignment(SwingConstants.CENTER);
            else
                label.setHorizontalAlignment(SwingConstants.LEFT);
        }

        return result;
    }
}
