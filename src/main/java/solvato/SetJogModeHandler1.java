/*
 * Handler that sets jog mode 1 on the controller for the deck passed in, without reading the
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetJogModeHandler1 extends AbstractMidiReceiver {

	SetJogModeHandler1(AbstractDeckController controller) {
		super();
		this.controller = controller;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		controller.setJogMode(deck, 1);
	}
    
    private AbstractDeckController controller;

}
