/*
 * Builds a synthetic left mouse press and hands it straight to the deck's cue button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

/**
 * Keyboard action for the press of a held cue key: the deck's cue button gets a left mouse press,
 * so it behaves as if it were held with the mouse.
 */
public final class CueButtonPressAction extends AbstractAction {

	private DeckActionMap owner;

	public CueButtonPressAction(DeckActionMap owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		AbstractButton b = owner.getDeckModel().getCueButton();
		// The press is at point (1,1) inside the button, with click count 1 and no modifiers;
		// dispatchEvent delivers it on the calling thread to the button's mouse listeners, as a
		// real press would be.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}
}
