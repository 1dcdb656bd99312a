/*
 * On each press, flips the mid-EQ button of the left mixer section for deck 1, or of the right
 * section for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PanelToggleHandler extends MidiStrokeAction {
	private BcdDeckController controller;
	
	PanelToggleHandler(final BcdDeckController controller) {
	}
	
	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		final int value = arg0.getData2();
		ControlItemBase panelToggle;
		if (arg1 == 1) {
			panelToggle = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
		} else {
			panelToggle = MixerPanel2.getInstance().getRightSection().getEqMidButton();
		}
		// Values of 64 or less, such as a release, are ignored, so each press flips the button
		// once. A null button is skipped.
		if (panelToggle != null && value > 64) {
			panelToggle.setSelected(!panelToggle.isSelected());
		}
	}
}
