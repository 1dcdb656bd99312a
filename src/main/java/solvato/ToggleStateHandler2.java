/*
 * Flips the controller's dirty flag, copies it onto the deck's flanger, cutoff and resonance
 * buttons, and sends it as LED feedback on that deck's shift stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleStateHandler2 extends AbstractMidiReceiver {
	private Dj2goFeedback controller;

	ToggleStateHandler2(Dj2goFeedback controller) {
		this.controller = controller;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		// One flag serves both decks: from false, deck 1 sets it true, then deck 2 sets it false
		// and deselects only its own buttons; any other deck number just flips it.
		controller.dirty = !controller.dirty;
		if (soundPlayerNum == 1) {
			MixerPanel2.getInstance().getLeftSection().getFlangerToggle().setSelected(controller.dirty);
			MixerPanel2.getInstance().getLeftSection().getCutoffButton().setSelected(controller.dirty);
			MixerPanel2.getInstance().getLeftSection().getResonanceButton().setSelected(controller.dirty);
			controller.sendFeedback(controller.deck1ShiftStroke, controller.dirty);
		} else if (soundPlayerNum == 2) {
			MixerPanel2.getInstance().getRightSection().getFlangerToggle().setSelected(controller.dirty);
			MixerPanel2.getInstance().getRightSection().getCutoffButton().setSelected(controller.dirty);
			MixerPanel2.getInstance().getRightSection().getResonanceButton().setSelected(controller.dirty);
			controller.sendFeedback(controller.deck2ShiftStroke, controller.dirty);
		}
	}

}
