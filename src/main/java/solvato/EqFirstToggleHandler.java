package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handle filter EQ interactions.
 */
final class EqFirstToggleHandler extends AbstractMidiReceiver {
	
	private DeckMidiReceiver owner;

	EqFirstToggleHandler(DeckMidiReceiver deviceBindings) {
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		
		final int data2 = stroke.getData2();

		// Deck 1 is the left section and any other deck is the right. In eqMode 0 the high EQ
		// button toggles only on data2 127, so a release leaves it. In eqMode 1 the FX button
		// toggles only on data2 127.
		if (deck == 1) {
			if(DeckMidiReceiver.eqMode == 0 && data2 == 127) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
				midButton.setSelected(!midButton.isSelected());
			} else if(DeckMidiReceiver.eqMode == 1) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
				if(data2 == 127) {
					midButton.setSelected(!midButton.isSelected());
				}
			}
			
		}
		else {
			if(DeckMidiReceiver.eqMode == 0 && data2 == 127) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getRightSection().getEqHighButton();
				midButton.setSelected(!midButton.isSelected());
			} else if(DeckMidiReceiver.eqMode == 1) {
				final ControlItemBase midButton = MixerPanel2.getInstance().getRightSection().getEqHighButton();
				if(data2 == 127) {
					midButton.setSelected(!midButton.isSelected());
				}
			}
		}
	}
}
