/*
 * On a press at or above the threshold, flips the file-archive tree mode preference and moves
 * keyboard focus to match. The group tree gets focus when the mode is now on, the track table when
 * it is off. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FaTreeModeToggleAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    FaTreeModeToggleAction(final DenonLightController aController) {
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
        int controlValue = event.getData2();
        if (controlValue >= controller.buttonPressThreshold) {
            // use boolean operator ! to set new value
            controller.denonPreferences.setEnableFATreeMode(!controller.denonPreferences.isEnableFATreeMode());
            // The preference is read back after it is set, so focus follows the stored value
            // rather than the local negation.
            if (controller.denonPreferences.isEnableFATreeMode()) {
                FileArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
                FocusCyclePolicy.getInstance().focusComponent(archiveTree);
            } else {
                TrackTable trackTable = FileArchivePanel.getInstance().getTableModel();
                FocusCyclePolicy.getInstance().focusComponent(trackTable);
            }
        }
    }
}
