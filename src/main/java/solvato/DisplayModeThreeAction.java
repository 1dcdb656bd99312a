package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Selects display mode 3 for the event's deck. The stroke is ignored, so every event applies the
 * mode again.
 */
final class DisplayModeThreeAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    DisplayModeThreeAction(final DenonLightController aController) {
        super();
        controller = aController;
    }

    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        controller.setDisplayMode(aDeck, 3);
    }
}
