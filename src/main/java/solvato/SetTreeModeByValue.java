/*
 * Turns a MIDI button's value into the file archive's tree mode. perform compares the stroke's
 * second data byte with the controller's press threshold and stores the result in the Denon
 * preferences. It then moves the keyboard focus to match.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * "Enable tree mode" on the Denon controller: the file archive's tree mode follows the button,
 * on while it is pressed (a value at or above the press threshold) and off otherwise; the focus
 * moves to the group tree or the track table accordingly (see FaTreeModeToggleAction).
 */
final class SetTreeModeByValue extends AbstractMidiReceiver {

    private final DenonLightController controller;

    SetTreeModeByValue(DenonLightController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke event, int deck) {
        // The threshold is inclusive: with a threshold of 64, a value of 64 turns tree mode on and
        // 63 turns it off. The deck argument is not used.
        boolean treeMode = event.getData2() >= controller.buttonPressThreshold;
        controller.denonPreferences.setEnableFATreeMode(treeMode);
        if (treeMode) {
            FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getGroupTree());
        } else {
            FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
        }
    }
}
