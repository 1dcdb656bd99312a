/*
 * Draws a CheckableItem as a plain check box that reflects its selected flag, using the list's
 * selection colors and the look-and-feel focus border on the selected row.
 */
package solvato;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ItemCheckRenderer extends JCheckBox implements ListCellRenderer
{
	private static Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
	  // The list must hold only CheckableItem values, or this cast throws ClassCastException.
	  CheckableItem item = (CheckableItem) value;
	  setText(" " + item.playlist.getName() + " (" + item.playlist.getTracks().size() + ")");
	  setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
	  setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
	  setEnabled(list.isEnabled());
	  setFont(list.getFont());
	  setFocusPainted(false);
	  setSelected(item.selected);
	  setBorderPainted(true);
	  // The border is reset on every call because one component is reused for all rows. Selected
	  // rows get the UIManager focus highlight border and the others a 1-pixel empty border.
	  Border newBorder = (isSelected) ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder; 
	  setBorder(newBorder);
	  return this;
	}
}
