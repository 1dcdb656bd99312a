/*
 * Draws each Group in a list as a HeaderLabel showing the group's name; one label instance is
 * reused for every cell.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class GroupCellRenderer2 extends HeaderLabel implements ListCellRenderer {
    public GroupCellRenderer2() {
        // Opaque so the background set for each cell is actually painted.
        setOpaque(true);
    }

    public final Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Group group = (Group) value;
        setText(group.getName());
        Color color = list.getBackground();
        // Every row gets the list background, and isSelected and cellHasFocus are not read, so
        // selected and focused rows look like the others.
        setBackground(color);
        setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 4));
        return this;
    }
}
