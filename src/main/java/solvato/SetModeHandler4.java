/*
 * Handler that sets mode 4 on the controller for the deck passed in, without reading the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetModeHandler4 extends AbstractMidiReceiver {
	
	SetModeHandler4(AbstractDeckController abstractDeckController) {
		super();
		this.controller = abstractDeckController;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		controller.setMode(deck, 4);
	}

	private AbstractDeckController controller;
	
}
