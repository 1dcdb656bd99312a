/*
 * Handler that sets jog mode 0 on the controller for the deck passed in, without reading the
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetJogModeHandler0 extends AbstractMidiReceiver {

	SetJogModeHandler0(AbstractDeckController controller) {
		super();
		this.controller = controller;
	}
	
    @Override
    public final void perform(MidiStroke midiStroke, int deck) {
    	controller.setJogMode(deck, 0);
    }

    private AbstractDeckController controller;

}
