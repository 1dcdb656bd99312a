/*
 * Handler that sets mode 5 on the controller for the deck passed in, without reading the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetModeHandler5 extends AbstractMidiReceiver {
	
	SetModeHandler5(AbstractDeckController abstractDeckController) {
		super();
		this.controller = abstractDeckController;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		controller.setMode(deck, 5);
	}

	private AbstractDeckController controller;
}
