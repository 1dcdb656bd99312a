/*
 * Renders each UserRight in a list as a HeaderLabel showing its label, on the list's background
 * with a small empty border; one label serves all cells.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class RoleCellRenderer extends HeaderLabel implements ListCellRenderer {
    public RoleCellRenderer() {
        setOpaque(true);
    }

    public final Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Selection and focus flags are not read, so every row is drawn alike.
        UserRight right = (UserRight) value;
        setText(right.getLabel());
        setBackground(list.getBackground());
        setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 4));
        return this;
    }
}
