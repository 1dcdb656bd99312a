/*
 * Builds a synthetic left mouse release for the deck's cue button, the counterpart of
 * CueButtonPressAction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

/**
 * Keyboard action for the release of a held cue key: the deck's cue button gets a left mouse release,
 * so it behaves as if it were held with the mouse.
 */
public final class CueButtonReleaseAction extends AbstractAction {

	private DeckActionMap owner;

	public CueButtonReleaseAction(DeckActionMap owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		AbstractButton b = owner.getDeckModel().getCueButton();
		// The point, click count and button are the same as in the press event, so the listeners
		// see a release that matches the press; it is delivered on the calling thread.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}
}
