/*
 * On each press, flips the low-EQ button of the left mixer section for deck 1, or of the right
 * section for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PanelAltToggleHandler extends MidiStrokeAction {
	private BcdDeckController controller;
	
	PanelAltToggleHandler(final BcdDeckController controller) {
	}
	
	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		final int value = arg0.getData2();
		ControlItemBase panelAltToggle;
		if (arg1 == 1) {
			panelAltToggle = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
		} else {
			panelAltToggle = MixerPanel2.getInstance().getRightSection().getEqLowButton();
		}
		// Only values above 64 count as a press, so values of 64 or less, such as a release, leave
		// the button unchanged. A null button is skipped.
		if (panelAltToggle != null && value > 64) {
			panelAltToggle.setSelected(!panelAltToggle.isSelected());
		}
	}
}
