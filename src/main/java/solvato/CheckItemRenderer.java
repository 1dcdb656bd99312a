/*
 * Draws each playlist entry of the import monitor's list as a check box whose icon shows whether
 * the import has reached that entry. The entry's checked flag, which ProgressListener sets as
 * items are processed, picks between the two icons. The text shows the playlist name and its track
 * count.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Shows each item's checked state with check icons.
 */
public final class CheckItemRenderer extends JCheckBox implements ListCellRenderer
{
	private static Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

	public CheckItemRenderer()
	{
		setHorizontalTextPosition(SwingConstants.RIGHT);
		
		// Both images are loaded from the classpath, so they must be packaged under exactly these
		// resource paths.
		ImageIcon checkedIcon = new ImageIcon(this.getClass().getResource("/res/pics/stuff/check_ok.png"));
		ImageIcon uncheckedIcon = new ImageIcon(this.getClass().getResource("/res/pics/stuff/check_ok_inactive.png"));
		setSelectedIcon(checkedIcon);
		setIcon(uncheckedIcon);
	}
	
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
	  CheckableItem item = (CheckableItem) value;
	  // Example: a playlist named Rock with 12 tracks shows as " Rock (12)"; the leading space
	  // keeps the text away from the icon.
	  setText(" " + item.playlist.getName() + " (" + item.playlist.getTracks().size() + ")");
	  setSelected(item.checked);
	  setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
	  setEnabled(list.isEnabled());
	  setFont(list.getFont());
	  // One component is reused for every row, so each call has to set all the state that differs
	  // between rows.
	  return this;
	}
}
