/*
 * Dispatches the knob's click to another bound action. The action is picked from the knob mode and
 * from the tree-mode and back-key state, and is handed the same stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The knob's click, by the deck's knob mode: in mode 0 it opens or closes the selected group (tree
 * mode) or adds the selection to the playlist; in mode 1 it loads the selected playlist file, or
 * moves it to the other playlist while the back key is held; in mode 2 it switches the effects.
 * Only the press (note on) acts.
 */
final class KnobModeDispatcherWithTimer extends MidiStrokeAction {

    private final MidiDeckController controller;

    KnobModeDispatcherWithTimer(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // A release or any other command returns here, so one click fires the action once rather
        // than twice.
        if (stroke.getComand() != MidiKeymap.STATUS_NOTE_ON) {
            return;
        }
        Object action = null;
        switch (controller.translator.getKnobMode(index)) {
            case 0:
                // The tree-mode setting is read without the deck index, so it applies to every
                // deck alike.
                action = controller.getActionMap().get(controller.translator.isEnableFATreeMode()
                        ? ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP : ActionIds.ACTION_FA_ADD_TO_PLAYLIST);
                break;
            case 1:
                // The back key is read per deck, so holding it on one deck does not change what a
                // click on the other deck does.
                action = controller.getActionMap().get(controller.translator.isBackKeyPressed(index)
                        ? ActionIds.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST : ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
                break;
            case 2:
                action = controller.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_ONOFF);
                break;
            // Other modes do nothing. So do actions that are missing from the map or are of
            // another type.
            default:
        }
        if (action instanceof MidiStrokeAction) {
            ((MidiStrokeAction) action).perform(stroke, index);
        }
    }
}
