package solvato;

/** The resonance on/off button (see TapHoldToggle). */
final class TapHoldToggleN extends TapHoldToggle {

	TapHoldToggleN(Synq2000Controller owner) {
		super(owner);
	}

	@Override
	javax.swing.AbstractButton button(MixerModel strip) {
		return strip.getResonanceButton();
	}
}
