package solvato;

import com.solvato.midi.MidiStroke;

final class PanAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	PanAction(HerculesMixerController mixer) {}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		int data2 = stroke.getData2();
		
		// One knob pans both decks in opposite directions: data2 0 gives left 127 and right 0, and
		// 127 gives left 0 and right 127. deck is ignored.
		MixerPanel2.getInstance().getLeftSection().getPanKnob().setFromMidi(127 - data2);
        MixerPanel2.getInstance().getRightSection().getPanKnob().setFromMidi(data2);
	}
}
