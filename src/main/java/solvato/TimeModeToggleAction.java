/*
 * Flips a deck's time mode between 0 and 1 on every event and stores it. Only after that does it
 * update the mode lights and redraw the time display, both using the new mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the time display mode of a deck.
 */
final class TimeModeToggleAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    TimeModeToggleAction(final DenonLightController aController) {
        super();
        controller = aController;
    }

    /**
     * Method perform
     *
     * @param event
     */
    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        // change time mode
        int mode = controller.denonPreferences.getTimeMode(aDeck);
        // Any stored mode other than 0, including values above 1, becomes 0, so the result is
        // always 0 or 1.
        if (mode == 0) {
            mode = 1;
        } else {
            mode = 0;
        }
        controller.denonPreferences.setTimeMode(aDeck, mode);
        controller.setTimeModeLights(aDeck, mode);
        controller.updateTimeDisplay(aDeck);
    }
}
