/*
 * When the action fires, the button at pads[6] gets a left mouse release, ending what
 * Pad6PressAction pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public final class Pad6ReleaseAction extends IndexedAction {

	/**
	 * Kept by reference and indexed on each firing, so replacing pads[6] later changes which
	 * button is released.
	 */
	private SkinnedButton2[] pads;
	private DeckActionMap host;

	public Pad6ReleaseAction(DeckActionMap owner, int index, SkinnedButton2[] pad) {
	super(402);
	pads = pad;
	}

	public final void actionPerformed(ActionEvent e) {
		// forward a synthetic mouse release to the pad button
		SkinnedButton2 b = pads[6];
		// Left-button release at (1,1), click count 1, delivered directly; pads needs 7 elements.
		b.processMouseEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}
}
