/*
 * Turns a controller event into a click on the deck panel's pitch switch button, so the button's
 * own GUI handling runs.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ButtonClickAction2 extends AbstractMidiReceiver {
    private DenonLightController controller;

    ButtonClickAction2(final DenonLightController aController) {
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
        // The event's data is not read, so every call produces exactly one click.
        PitchSwitchButton switchButton = controller.getDeckPanel(aDeck).getPitchSwitchButton();
        // simulate single button press action
        switchButton.doClick(0);
    }
}
