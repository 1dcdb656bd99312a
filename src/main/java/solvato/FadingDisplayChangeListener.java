/*
 * Forwards each crossfader change to FadingDisplay.updatePosition, so the bar follows the fader.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FadingDisplayChangeListener implements ChangeListener {
	private FadingDisplay panel;

	FadingDisplayChangeListener(FadingDisplay display) {
		panel = display;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {
		panel.updatePosition();
	}
}
