/*
 * Renders each light controller type in a combo box or list as a centred label showing the type's
 * icon, with its description as the tooltip. The same label instance is returned for every cell.
 * Its colours are taken from the list, according to whether the cell is selected.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class LightControllerCellRenderer extends JLabel implements ListCellRenderer {

	public LightControllerCellRenderer() {
		super();
		// must be set as opaque to change background color
		setOpaque(true);
		setHorizontalAlignment(JLabel.CENTER);
		setVerticalAlignment(JLabel.CENTER);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof LightControllerType) {
			LightControllerType type = (LightControllerType) value;
			ImageIcon icon = type.getIcon();
			if (icon != null) {
				setIcon(icon);
			}
			this.setToolTipText(type.getDescription());
			// Adds five pixels of empty space above and below each entry.
			setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		} 
		// Colours are set on every call because the label is opaque and reused for each row.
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
