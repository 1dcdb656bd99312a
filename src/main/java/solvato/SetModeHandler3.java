/*
 * Handler that sets mode 3 on the controller for the deck passed in, without reading the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetModeHandler3 extends AbstractMidiReceiver {

	SetModeHandler3(AbstractDeckController abstractDeckController) {
		super();
		this.controller = abstractDeckController;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		controller.setMode(deck, 3);
	}

	private AbstractDeckController controller;
}
