/*
 * On a stroke with value above 64, flips the selected state of the EQ-mid button in the mixer's
 * left section for deck 1, or in the right section for any other deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCueToggleHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckCueToggleHandler(Radius1000Controller controller) {
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value = stroke.getData2();
        ControlItemBase button;
        if (deck == 1) {
            button = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
        } else {
            button = MixerPanel2.getInstance().getRightSection().getEqMidButton();
        }

        // A null button is skipped.
        if (button != null && value > 64) {
            button.setSelected(!button.isSelected());
        }

    }
}
