package solvato;

import com.solvato.midi.MidiStroke;

final class CrossfaderHandler extends MidiStrokeAction {
	
	private MixerControlMapping controller;
	
	CrossfaderHandler(final MixerControlMapping controller) {
	}

	/** For the deck controllers that drive the crossfader the same way (the controller is not read). */
	CrossfaderHandler(final AbstractDeckController controller) {
	}
	
	/**
	 * Inverts the 0-127 value: 0 puts the slider at 127, and 127 puts it at 0.
	 */
	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		(MixerPanel2.getInstance().getCrossfaderSection().getSlider())
				.setValue(127 - arg0.getData2());
	}
}
