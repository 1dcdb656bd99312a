/*
 * Renders a User in a list as a HeaderLabel with the user's name and the icon from getIcon24, on
 * the list's background; one label serves every cell and selection is not drawn.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class UserListCellRenderer extends HeaderLabel implements ListCellRenderer {
    private CheckBoxUserList renderer;

    public UserListCellRenderer(CheckBoxUserList checkBoxUserList) {
        // Opaque so the background set for each cell is painted.
        setOpaque(true);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        User user = (User)value;
        setText(user.getName());
        Color color = list.getBackground();
        setBackground(color);
        Icon icon24 = user.getIcon24();
        setIcon(icon24);
        return this;
    }
}
