/*
 * Copies the auto-mixing checkbox state into the dialog's shared preferences each time the box
 * fires an action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Listener for the auto-mixing checkbox.
 *
 */
final class AutoMixingListener implements ActionListener {

	private VideoMixDialog dialog;
	private JCheckBox box;

	AutoMixingListener(VideoMixDialog vidmixDialog, JCheckBox autoMixingBox) {
		dialog = vidmixDialog;
		box = autoMixingBox;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The box is read when the event arrives, so the stored flag follows the box's current
		// selection.
		dialog.preferences.setAutoMixing(box.isSelected());
	}
	
}
