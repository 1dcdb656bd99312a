package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Selects display mode 5 for the deck the event came from. The stroke's bytes are not read, so
 * press and release both set it.
 */
final class DisplayModeFiveAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    DisplayModeFiveAction(final DenonLightController aController) {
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
        controller.setDisplayMode(aDeck, 5);
    }
}
