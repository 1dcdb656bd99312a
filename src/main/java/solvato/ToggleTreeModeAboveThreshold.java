/*
 * Handles the tree or table switch of the file archive: a stroke above the controller's center
 * value inverts the translator's tree mode flag and then moves keyboard focus to match the new
 * mode. Focus goes through FocusCyclePolicy so that the focus cycle knows where it is.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * "Switch tree/table mode" on the console: a press (a value above the center value) flips the
 * file archive's tree mode and moves the focus to the group tree (tree mode on) or to the track
 * table (off), as FaTreeModeToggleAction does for the Denon controller.
 */
final class ToggleTreeModeAboveThreshold extends MidiStrokeAction {

    private final MidiDeckController controller;

    ToggleTreeModeAboveThreshold(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // The comparison is strict, so a value equal to midiCenterValue counts as a release and
        // does nothing.
        if (stroke.getData2() > controller.midiCenterValue) {
            controller.translator.setEnableFATreeMode(!controller.translator.isEnableFATreeMode());
            // The flag is read back after it is set, so focus follows whatever state the
            // translator now holds.
            if (controller.translator.isEnableFATreeMode()) {
                FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getGroupTree());
            } else {
                // Table mode focuses the archive's table model object.
                FocusCyclePolicy.getInstance().focusComponent(FileArchivePanel.getInstance().getTableModel());
            }
        }
    }
}
