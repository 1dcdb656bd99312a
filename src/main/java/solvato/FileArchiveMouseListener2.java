package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FileArchiveMouseListener2 extends MouseAdapter {
	private FileArchivePanel2 parent;

	FileArchiveMouseListener2(final FileArchivePanel2 _parent) {
	}

	/**
   * Opens the console frame on a right click with modifier mask 5.
   */
	@Override
	public final void mouseClicked(final MouseEvent me) {
		// If right button is pressed
		if (SwingUtilities.isRightMouseButton(me) && me.getModifiers() == 5) {
			// The console opens on a later event-dispatch pass, after the current click has been
			// fully handled.
			SwingUtilities.invokeLater(new OpenDialogTask(this));
		}
	}

}
