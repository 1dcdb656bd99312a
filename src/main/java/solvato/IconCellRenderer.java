/*
 * Wraps a table cell renderer. The wrapped renderer builds the component first; when that is a
 * JLabel, the sort icon the sorter reports for the column is attached, sized to the label's font,
 * with the text placed left of the icon.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class IconCellRenderer
implements TableCellRenderer {

    private TableSorter sortedModel;
    TableCellRenderer delegate;


    public IconCellRenderer(final TableSorter sortedTableModel, final TableCellRenderer tableCellRenderer) {
        this.sortedModel = sortedTableModel;
        this.delegate = tableCellRenderer;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        final Component tableCellRendererComponent;
        if ((tableCellRendererComponent = this.delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)) instanceof JLabel) {
            final JLabel label = (JLabel)tableCellRendererComponent;
            // 2 is SwingConstants.LEFT, which puts the text to the left of the icon.
            label.setHorizontalTextPosition(2);
            // The sorter keys its sort state by model column, so the view column is converted
            // first in case columns were reordered.
            label.setIcon(this.sortedModel.getSortIcon(table.convertColumnIndexToModel(column), label.getFont().getSize()));
        }
        return tableCellRendererComponent;
    }
}
