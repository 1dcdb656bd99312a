/*
 * Renders list entries holding MidiMapItem values by passing each item's image value to a
 * BaseListCellRenderer and then setting the label text. The display name shows only when the icon
 * is an ImageIcon with no image; otherwise the text is cleared.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class DeviceListCellRenderer implements ListCellRenderer {

	private BaseListCellRenderer delegate;

	public DeviceListCellRenderer() {
		this.delegate = new BaseListCellRenderer();
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// List values must be MidiMapItem instances.
		MidiMapItem deviceType = (MidiMapItem) value;
		DisplayValue displayValue = deviceType.getImages();
		Component rc = delegate.getListCellRendererComponent(list, displayValue, index, isSelected, cellHasFocus);
		if (rc instanceof JLabel && ((JLabel) rc).getIcon() instanceof ImageIcon
				&& ((ImageIcon) ((JLabel) rc).getIcon()).getImage() == null) {
			((JLabel) rc).setText(deviceType.getDisplayName());
		} else {
			((JLabel) rc).setText(null);
		}
		return rc;
	}

}
