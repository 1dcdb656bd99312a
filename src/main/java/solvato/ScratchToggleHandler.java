/*
 * Toggles the high or mid EQ button of the left mixer section (channel 1) or the right one (any
 * other channel), chosen by the shared static eqMode, but only when the stroke value exceeds the
 * centre value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles a button of the chosen mixer section, picked by the deck mode.
 **/
final class ScratchToggleHandler extends MidiStrokeAction {
	
	/** The owner. */
	private HerculesMixerController owner = null;
	
	/**
	 * Constructor.
	 * 
	 * @param o
	 *            the controller
	 **/
	ScratchToggleHandler(final HerculesMixerController o) {
		owner = o;
	}
	
	@Override
	public final void perform(final MidiStroke v, final int mc) {
		
		final int vi = v.getData2();
		
		if (mc == 1) {
			// An eqMode of 0 picks the high button and 1 the mid button; any other mode falls
			// through and does nothing.
			if (HerculesMixerController.eqMode == 0) {
				final ControlItemBase b = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
				// Values at or below the centre value leave the button unchanged, so each stroke
				// above it flips the state once.
				if (vi > owner.midiCenterValue) {
					b.setSelected(!b.isSelected());
					return;
				}
			} else if (HerculesMixerController.eqMode == 1) {
				final ControlItemBase b = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
				if (vi > owner.midiCenterValue) {
					b.setSelected(!b.isSelected());
					return;
				}
			}
		} else {
			if (HerculesMixerController.eqMode == 0) {
				final ControlItemBase b = MixerPanel2.getInstance().getRightSection().getEqHighButton();
				if (vi > owner.midiCenterValue) {
					b.setSelected(!b.isSelected());
					return;
				}
			} else if (HerculesMixerController.eqMode == 1) {
				final ControlItemBase b = MixerPanel2.getInstance().getRightSection().getEqMidButton();
				if (vi > owner.midiCenterValue) {
					b.setSelected(!b.isSelected());
					return;
				}
			}
		}
		return;
	}
}
