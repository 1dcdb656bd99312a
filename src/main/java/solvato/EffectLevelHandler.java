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
		// The controller value (0..127, centre 64) goes to the deck's pitch control, scaled onto
		// its pitch range (setValue would take it as the slider's raw units, 0.01 %).
		final int value = arg0.getData2();
		final SoundPlayerPanel spp = this.controller.getDeck(arg1);
		final PitchSlider pf = spp.getPitchControl();
		pf.setPitchFromMidi(value);
	}
}
