package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a hand cursor while the mouse is over the label. */
final class HoverCursorListener extends MouseAdapter {
	private UnderlinedLabel label;

	HoverCursorListener(UnderlinedLabel label) {
		this.label = label;
	}

	public final void mouseEntered(MouseEvent e) {
		// Hand cursor while the pointer is over the label.
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent e) {
		// Restores the default cursor, not whatever cursor the label had before entry.
		label.setCursor(Cursor.getDefaultCursor());
	}
}
