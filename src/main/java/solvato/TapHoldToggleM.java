package solvato;

/** The cut-off filter on/off button (see TapHoldToggle). */
final class TapHoldToggleM extends TapHoldToggle {

	TapHoldToggleM(Synq2000Controller owner) {
		super(owner);
	}

	@Override
	javax.swing.AbstractButton button(MixerModel strip) {
		return strip.getCutoffButton();
	}
}
