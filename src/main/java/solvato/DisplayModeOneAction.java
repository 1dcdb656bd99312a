package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Selects display mode 1 for the deck that sent the event. The status and data bytes are ignored,
 * so a press and a release both apply it.
 */
final class DisplayModeOneAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    DisplayModeOneAction(final DenonLightController aController) {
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
        controller.setDisplayMode(aDeck, 1);
    }
}
