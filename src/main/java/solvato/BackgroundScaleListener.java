/*
 * Stores the combo box's selected background scale in the dialog preferences whenever an item
 * event arrives.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences.Scale;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Listener for the background scale combo box.
 *
 */
final class BackgroundScaleListener implements ItemListener {

	private VideoMixDialog dialog;
	private JComboBox box;

	BackgroundScaleListener(VideoMixDialog vidmixDialog, JComboBox backgroundBox) {
		dialog = vidmixDialog;
		box = backgroundBox;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// The instanceof check skips null and any non-Scale item. A selection change fires both a
		// deselect and a select event, and both read the new item, so the setter may run twice
		// with the same value.
		if (box.getSelectedItem() instanceof Scale) {
			dialog.preferences.setBackgroundScale((Scale) box.getSelectedItem());
		}
	}
	
}
