/*
 * Ignores values below the controller's ledOnValue, then picks the left section for deck 1 and the
 * right section for any other deck and inverts the selection of its mid EQ button.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The mid EQ kill of the deck's channel: a press (at or above ledOnValue) flips it. */
final class SecondModeToggleHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    SecondModeToggleHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // A release whose value is below ledOnValue returns here, so a press-and-release pair
        // flips the kill once rather than twice.
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        final MixerPanel section = (deck == 1) ? MixerPanel2.getInstance().getLeftSection()
                : MixerPanel2.getInstance().getRightSection();
        final ControlItemBase kill = section.getEqMidButton();
        kill.setSelected(!kill.isSelected());
    }
}
