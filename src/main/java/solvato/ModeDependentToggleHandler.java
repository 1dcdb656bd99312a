/*
 * Handles a controller's effect on/off stroke for deck 1 or 2. It ignores values below the LED-on
 * threshold, then finds the deck's mixer section. It picks the flanger, cut-off or resonance
 * toggle from the deck's stored effect mode, flips it, and then updates the controller through
 * setJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The effect on/off button: a press flips the effect the deck's effect mode selects (0 flanger, 1 cut-off, 2 resonance) and relights the deck's effect LED. */
final class ModeDependentToggleHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    ModeDependentToggleHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // Values under ledOnValue, such as a release, do nothing, so only a press flips the
        // effect.
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        // Deck 1 is the left section; any other number goes to the right one.
        final MixerPanel section = (deck == 1) ? MixerPanel2.getInstance().getLeftSection()
                : MixerPanel2.getInstance().getRightSection();
        final Object mode = controller.effectModes.get(deck);
        // A missing or non-Integer mode counts as 0, the flanger.
        final int m = (mode instanceof Integer) ? ((Integer) mode).intValue() : 0;
        final ControlItemBase button;
        if (m == 0) {
            button = section.getFlangerButton();
        } else if (m == 1) {
            button = section.getCueOffButton();
        } else {
            // Every mode other than 0 and 1, not only 2, picks resonance.
            button = section.getResonanceToggle();
        }
        button.setSelected(!button.isSelected());
        controller.setJogState(deck);
    }
}
