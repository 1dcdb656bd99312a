package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Steps a deck's knob mode forward each time it runs. The cycle depends on the effects mode, which
 * is read without a deck. Keyboard focus moves to the component the new mode targets.
 */
final class KnobModeAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    KnobModeAction(final DenonLightController aController) {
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
        int knobMode = controller.denonPreferences.getKnobMode(aDeck);
        // With effects mode 0 the order is 0 to 2 to 1 and back to 0. Only the step from 1 to 0
        // moves focus, to the track table.
        if (controller.denonPreferences.getEffectsMode() == 0) {
            switch (knobMode) {
                case 0:
                    controller.denonPreferences.setKnobMode(aDeck, 2);
                    break;
                case 1:
                    // Focus is moved before the mode is stored.
                    FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
                    controller.denonPreferences.setKnobMode(aDeck, 0);
                    break;
                case 2:
                    controller.denonPreferences.setKnobMode(aDeck, 1);
                    break;
                // Knob values other than 0, 1 or 2 change nothing. So does an effects mode other
                // than 0 or 1, since neither branch runs.
                default:
            }
        } else if (controller.denonPreferences.getEffectsMode() == 1) {
            // With effects mode 1 the cycle is 0 to 1. Mode 0 focuses the deck's knob panel, while
            // modes 1 and 2 both return to 0 with the track table focused.
            switch (knobMode) {
                case 0:
                    FocusCyclePolicy.getInstance().focusComponent(
                            controller.getDeckPanel(aDeck).getKnobPanel().getComponent());
                    controller.denonPreferences.setKnobMode(aDeck, 1);
                    break;
                case 1:
                    FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
                    controller.denonPreferences.setKnobMode(aDeck, 0);
                    break;
                case 2:
                    FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
                    controller.denonPreferences.setKnobMode(aDeck, 0);
                    break;
                default:
            }
        } //end ... effects mode
    }
}
