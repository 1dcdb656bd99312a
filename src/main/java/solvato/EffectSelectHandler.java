/*
 * Picks a deck's effect mode from the select knob's value, stores it in the controller and updates
 * the effect lights to match.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectSelectHandler extends MidiStrokeAction {
	
	private MixerControlMapping controller;
	
	EffectSelectHandler(final MixerControlMapping controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		// Maps any 0..127 value onto mode 0, 1 or 2; for example, 7 % 3 gives 1.
		final int j = (arg0.getData2() % 3);
		this.controller.effectModes.put(arg1, j);
		this.controller.setJogState(arg1);
		
	    // Each deck has four select lights, notes 23-26 for deck 1 and 57-60 otherwise. Only index
	    // j lights, and because j never exceeds 2 the fourth light always stays off. One shared
	    // stroke is rewritten before each send.
	    for(int l = 0; l < 4; l++) {
		      controller.effectSelectLedStroke.setData1(arg1 == 1 ? l + 23 : l + 57);
		      controller.sendButtonState(controller.effectSelectLedStroke, l == j);
	    }
	}
}
