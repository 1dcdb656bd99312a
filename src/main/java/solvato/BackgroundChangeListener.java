/*
 * Recolours a SettingsMenuItemPanel's settings link when the panel's background changes. If the
 * new background equals the panel's selectionColor, both link states use highlightColor. Otherwise
 * both use normalColor.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BackgroundChangeListener implements PropertyChangeListener {

	private SettingsMenuItemPanel panel;

	BackgroundChangeListener(SettingsMenuItemPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		Color bg = (Color)evt.getNewValue();
		if (bg.equals(panel.selectionColor)) {
			panel.settingsLink.setUnclickedColor(panel.highlightColor);
			panel.settingsLink.setClickedColor(panel.highlightColor);
		}
		else {
			panel.settingsLink.setUnclickedColor(panel.normalColor);
			panel.settingsLink.setClickedColor(panel.normalColor);
		}
	}

}
