package solvato;

import com.solvato.midi.MidiStroke;

final class EffectLevelHandler extends MidiStrokeAction {
	
	private BcdDeckController controller;

	EffectLevelHandler(final BcdDeckController c) {
		super();
		this.controller = c;
	}

	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		// The raw controller value goes to the deck's pitch control without any scaling or
		// inversion.
		final int value = arg0.getData2();
		final SoundPlayerPanel spp = this.controller.getDeck(arg1);
		final PitchSlider pf = spp.getPitchControl();
		pf.setValue(value);
	}
}
