/*
 * When the action fires, the button at pads[4] gets a left mouse press; Pad4ReleaseAction is its
 * release counterpart.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public final class Pad4PressAction extends IndexedAction {

	/**
	 * Kept by reference and indexed on each firing, so replacing pads[4] later changes which
	 * button is pressed.
	 */
	private SkinnedButton2[] pads;
	private DeckActionMap host;

	public Pad4PressAction(DeckActionMap owner, int index, SkinnedButton2[] pad) {
	super(401);
	pads = pad;
	}

	public final void actionPerformed(ActionEvent e) {
		// forward a synthetic mouse press to the pad button
		SkinnedButton2 b = pads[4];
		// Left-button press at (1,1), click count 1, delivered directly; pads needs 5 elements.
		b.processMouseEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}
}
