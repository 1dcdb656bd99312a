/*
 * Toggles a deck's low EQ button on the mixer panel and sends the new state back to the console
 * light. Deck 1 uses the left section and leftEqLowStroke, and any other deck uses the right
 * section and rightEqLowStroke. The eqMode values 0 and 1 take the same steps, and any other
 * eqMode leaves the button alone.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handle filter EQ interactions.
 */
final class EqKillHandler extends AbstractMidiReceiver {

	private HerculesConsoleBindings2 owner;

	EqKillHandler(HerculesConsoleBindings2 deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		
		final int data2 = stroke.getData2();

		if (deck == 1) {
			if(HerculesConsoleBindings2.eqMode == 0) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
				// Only data2 above midiCenterValue toggles the button. With the console's 64,
				// values 65 to 127 flip it, and 64 or lower, such as a release, changes nothing.
				if(data2 > owner.midiCenterValue) {
					midButton.setSelected(!midButton.isSelected());
					// The echo reads isSelected after the flip, so the light follows the button's
					// new state.
					owner.sendButtonState(owner.leftEqLowStroke, midButton.isSelected());
				}
			} else if(HerculesConsoleBindings2.eqMode == 1) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
				if(data2 > owner.midiCenterValue) {
					midButton.setSelected(!midButton.isSelected());
					owner.sendButtonState(owner.leftEqLowStroke, midButton.isSelected());
				}
			}
			
		}
		else {
			// The right section is handled the same way and echoed on rightEqLowStroke.
			if(HerculesConsoleBindings2.eqMode == 0) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getRightSection().getEqLowButton();
				if(data2 > owner.midiCenterValue) {
					midButton.setSelected(!midButton.isSelected());
					owner.sendButtonState(owner.rightEqLowStroke, midButton.isSelected());
				}
			} else if(HerculesConsoleBindings2.eqMode == 1) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getRightSection().getEqLowButton();
				if(data2 > owner.midiCenterValue) {
					midButton.setSelected(!midButton.isSelected());
					owner.sendButtonState(owner.rightEqLowStroke, midButton.isSelected());
				}
			}
		}
	}
}
