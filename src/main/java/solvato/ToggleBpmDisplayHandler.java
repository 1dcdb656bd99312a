/*
 * Flips the translator's show-BPM flag and then redraws the given deck's display.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Flips the console's BPM display preference, then refreshes the display of the deck (as
 * BpmToggleAction does for the Denon console).
 */
final class ToggleBpmDisplayHandler extends MidiStrokeAction {
    private MidiDeckController controller;

    ToggleBpmDisplayHandler(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Runs on every stroke whatever its value, so each incoming message flips the preference
        // once.
        controller.translator.showBPMInDisplay(!controller.translator.isShowBPMInDisplay());
        // The refresh comes after the flip so that the deck shows the new setting.
        controller.refreshBpmDisplay(deck);
    }
}
