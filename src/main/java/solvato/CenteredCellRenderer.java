package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Centers the cells of a delegate renderer.
 */
final class CenteredCellRenderer implements TableCellRenderer
{
    
    /** The owner. */
    private DemoFrame owner;
    
    /** The delegate. */
    private TableCellRenderer delegate;

    /**
     * Instantiates a new centered cell renderer.
     *
     * @param owner the owner
     * @param myRend the delegate renderer
     */
    CenteredCellRenderer(DemoFrame owner, TableCellRenderer myRend)
    {
        delegate = myRend;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
    {
        Component comp = delegate.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // The cast requires the delegate to return a JLabel, or a ClassCastException is thrown.
        JLabel label = (JLabel) comp;
        // Set on every call because the delegate may hand back one shared component for all cells.
        label.setHorizontalAlignment(SwingConstants.CENTER);
        return comp;
    }
}
