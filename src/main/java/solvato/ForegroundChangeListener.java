/*
 * Copies each new foreground colour of a SettingsMenuItemPanel onto its name label, so the label
 * follows the colours set when the pointer enters or leaves the row.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ForegroundChangeListener implements PropertyChangeListener {

	private SettingsMenuItemPanel panel;

	ForegroundChangeListener(SettingsMenuItemPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		Color fg = (Color)evt.getNewValue();
		fg.equals(panel.selectionColor);
		panel.nameLabel.setForeground(fg);
	}

}
