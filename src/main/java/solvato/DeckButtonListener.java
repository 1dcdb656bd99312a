/*
 * Mirrors the crossfade button's state onto the console: DeckMidiController.bindButtonListeners
 * attaches it, and each change sends true for STATE_ON, else false, through two strokes that
 * differ only in their first argument, 1 then 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckButtonListener implements ObservableButtonListener {

	private DeckMidiController controller;

	DeckButtonListener(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * Sends the new button state to both channels.
	 */
	@Override
	public final void onStateChanged(ObservableButton button,
			ObservableButtonState buttonState) {
		controller.sendButtonState(new MidiStroke(1, 176, 15), buttonState
				.equals(ObservableButtonState.STATE_ON));
		controller.sendButtonState(new MidiStroke(0, 176, 15), buttonState
				.equals(ObservableButtonState.STATE_ON));

	}
}
