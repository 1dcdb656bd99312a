/*
 * Renders list cells as a centred icon with the stream server's name as tooltip and 5 px of space
 * above and below. The same label is reconfigured and returned for every cell, so values that are
 * not StreamServer, or servers without an icon, keep whatever icon, tooltip and border the label
 * last had. Colours follow the list's selection state.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class ItemListCellRenderer extends JLabel implements ListCellRenderer {

    public ItemListCellRenderer() {
        setOpaque(true);
        setHorizontalAlignment(CENTER);
        setVerticalAlignment(CENTER);
    }

    /*
     * Shows a stream server's icon, with its name as tooltip.
     */

    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        if (value instanceof StreamServer) {

        	StreamServer streamServer = (StreamServer)value;
        	ImageIcon icon;
        	
        	if ((icon = streamServer.getIcon()) != null) {
        		setIcon(icon);
        	}
		setToolTipText(streamServer.getName());
		setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        }

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        return this;
    }
}
