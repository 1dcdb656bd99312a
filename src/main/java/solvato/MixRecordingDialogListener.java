/*
 * Keeps the panel's config button in step with the preferences dialog, marking it selected on the
 * dialog's "opened" event and deselected on "closed"; other property names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the config button when the preferences dialog opens or closes.
 */
final class MixRecordingDialogListener implements PropertyChangeListener {
	private MixRecordingPanel panel;

	MixRecordingDialogListener(MixRecordingPanel panel_) {
		panel = panel_;
	}

	public final void propertyChange(PropertyChangeEvent e_) {
		if (e_.getPropertyName().equals("opened")) {
			panel.configButton.setConfigSelected(true, true);
		} else if (e_.getPropertyName().equals("closed")) {
			panel.configButton.setConfigSelected(false, true);
		}
	}

}
