/*
 * Sends an effect knob's value to one of three controls on the deck's mixer section. The control
 * is chosen by the effect mode that EffectSelectHandler stored for that deck in the controller's
 * shared effectModes map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectControlHandler extends MidiStrokeAction {
	private MixerControlMapping controller;

	EffectControlHandler(final MixerControlMapping controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		// Deck 1 drives the left section; any other deck number drives the right.
		final MixerPanel mixerPanel = (arg1 == 1) ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		int mode = 0;
		AbstractParameterSlider slider;

		// A deck with no stored mode falls back to mode 0, the flanger knob. For example, a stored
		// 2 reaches the default branch and moves the resonance knob.
		if (this.controller.effectModes.containsKey(arg1)) {
			mode = (Integer) this.controller.effectModes.get(arg1);
		}

		switch (mode) {
		case 0: {
			slider = mixerPanel.getFlangerKnob();
			break;
		}
		case 1: {
			slider = mixerPanel.getFilterSlider();
			break;
		}
		default: {
			slider = mixerPanel.getResonanceKnob();
			break;
		}
		}

		slider.applyKnobMode(arg0.getData2());
	}
}
