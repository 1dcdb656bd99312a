/*
 * Reads the deck's knob mode from the controller's translator, chooses the next mode according to
 * the effects mode, and writes it back, moving the focus where the new mode needs it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The knob mode button: cycles the deck's knob through browsing the file archive (0), the knob
 * panel (1) and the effects (2), the way the HC4500's knob mode button does.
 */
final class CycleKnobModeHandler extends MidiStrokeAction {

    private final MidiDeckController controller;

    CycleKnobModeHandler(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        // With effects mode 0 the cycle is 0 to 2 to 1 to 0, and the focus moves to the archive
        // table only on the way back to 0. With effects mode 1, mode 2 is skipped: 0 goes to 1
        // with the focus on the deck's knob panel, and 1 or 2 goes to 0. Any other effects mode or
        // knob mode changes nothing.
        int knobMode = controller.translator.getKnobMode(aDeck);
        if (controller.translator.getEffectsMode() == 0) {
            switch (knobMode) {
                case 0:
                    controller.translator.setKnobMode(aDeck, 2);
                    break;
                case 1:
                    FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
                    controller.translator.setKnobMode(aDeck, 0);
                    break;
                case 2:
                    controller.translator.setKnobMode(aDeck, 1);
                    break;
                default:
            }
        } else if (controller.translator.getEffectsMode() == 1) {
            switch (knobMode) {
                case 0:
                    FocusCyclePolicy.getInstance().focusComponent(
                            controller.getDeck(aDeck).getKnobPanel().getComponent());
                    controller.translator.setKnobMode(aDeck, 1);
                    break;
                case 1:
                case 2:
                    FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
                    controller.translator.setKnobMode(aDeck, 0);
                    break;
                default:
            }
        }
    }
}
