package solvato;

/** The flanger on/off button (see TapHoldToggle). */
final class TapHoldToggleL extends TapHoldToggle {

	TapHoldToggleL(Synq2000Controller owner) {
		super(owner);
	}

	@Override
	javax.swing.AbstractButton button(MixerModel strip) {
		return strip.getFlangerButton();
	}
}
