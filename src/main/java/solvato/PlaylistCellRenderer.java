/*
 * Renders playlist cells, choosing alignment by model column and the row background by drop row,
 * selection and row parity. Because alignment uses the model index, each column keeps its
 * alignment when the user reorders columns.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class PlaylistCellRenderer
        extends AntialiasedTableCellRenderer {

    private PlaylistModel model ;
    /**
     * -1 matches no row, so nothing is painted as a drop target until setDropRow sets one.
     */
    private int dropRow = -1 ;
    private final static Color evenRowBg = new Color(0xD9DFE6) ;
    private final static Color oddRowBg = new Color(0xD0D8E2) ;
    private final static Color dragRowBg = new Color(0x8BA8CA) ;
    private Border dropBorder = BorderFactory.createMatteBorder(1, 1, 1, 1,
            ThemeManager.borderGoldColor) ;

    private PlaylistCellRenderer(final PlaylistModel model) {
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table,
            final Object value,
            final boolean isSelected,
            final boolean hasFocus,
            final int row,
            final int column) {
        // The focus flag is passed as false whatever hasFocus is.
        super.getTableCellRendererComponent(table, value, isSelected, false,
                row, column) ;
        int realIndex = table.convertColumnIndexToModel(column) ;
        // Model columns 0 and 6 are centered and column 5 aligns right, so a view column 1 that
        // maps to model 5 still aligns right.
        if ((realIndex == 0) || (realIndex == 6)) {
            setHorizontalAlignment(SwingConstants.CENTER) ;
        } else if (realIndex == 5) {
            setHorizontalAlignment(SwingConstants.RIGHT) ;
        } else {
            setHorizontalAlignment(SwingConstants.LEFT) ;
        }
        // The drop row wins over selection and parity and takes the look-and-feel's
        // Table.dndBackground.
        if (dropRow == row) {
            this.setBackground(UIManager.getColor("Table.dndBackground")) ;
        } else {
            if (isSelected) {
                setBackground(dragRowBg) ;
                setBorder(dropBorder) ;
            } else if ((row % 2) == 0) {
                setBackground(evenRowBg) ;
            } else {
                setBackground(oddRowBg) ;
            }
        }
        return this ;
    }

    private void setDropRow(final int dropRow) {
        this.dropRow = dropRow ;
    }

    private int getDropRow() {
        return dropRow ;
    }

}
