/*
 * Flips whether BPM is shown in the display, whatever the event's values are, and then refreshes
 * the BPM lights for the deck that sent the event.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class BpmToggleAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    BpmToggleAction(final DenonLightController aController) {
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
        // The setting is toggled without a deck argument, while the light refresh below uses
        // aDeck.
        controller.denonPreferences.showBPMInDisplay(!controller.denonPreferences.isShowBPMInDisplay());
        controller.denonPreferences.isShowBPMInDisplay();
        controller.updateBpmLights(aDeck);
    }
}
