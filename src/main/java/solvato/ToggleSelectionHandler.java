/*
 * Flips the low EQ button of the left or right mixer section, chosen by the deck number, when a
 * stroke's second data byte is above 64.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The channel's low EQ kill: values above 64 flip it (deck 1 the left section, others the right). */
final class ToggleSelectionHandler extends AbstractMidiReceiver {

    ToggleSelectionHandler(Radius1000Controller controller) {
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Deck 1 maps to the left section; every other number, 0 and 2 included, maps to the
        // right.
        MixerModel strip = deck == 1 ? MixerPanel2.getInstance().getLeftSection()
                : MixerPanel2.getInstance().getRightSection();
        javax.swing.AbstractButton button = strip.getEqLowButton();
        // A section without a low EQ button is skipped, and values of 64 or below leave the button
        // unchanged.
        if (button != null && stroke.getData2() > 64) {
            button.setSelected(!button.isSelected());
        }
    }
}
