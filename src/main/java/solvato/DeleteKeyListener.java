/*
 * Removes the selected entry from a FileComboBox when the user presses Delete with Control held,
 * or on macOS Delete or Backspace with Command held.
 */
package solvato;

import java.awt.Event;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DeleteKeyListener extends KeyAdapter {

	private FileComboBox combo;

	DeleteKeyListener(FileComboBox combo) {
		this.combo = combo;
	}

	@Override
	public final void keyPressed(KeyEvent event) {

		int metaID = Event.CTRL_MASK;
		if (OperatingSystem.isMac())
			metaID = Event.META_MASK;

		// The modifiers must equal the mask exactly, so holding a further key such as Shift blocks
		// the removal.
		if (event.getModifiers() == metaID) {

			/*
				On OSX backspace together with the command key is treated like the delete key
			*/
			if ((event.getKeyCode() == KeyEvent.VK_DELETE) || (OperatingSystem.isMac()
				&& event.getKeyCode() == KeyEvent.VK_BACK_SPACE)) {
				String selected = (String) combo.getSelectedItem();
				// Null or empty text, and text typed into the editor that is not yet an item, is
				// left alone.
				if (selected != null && selected.length() > 0 && combo.model.getItems().contains(selected)) {
					combo.removeItem(selected);
				}
			}
		}

	}
}
