/*
 * Routes by the shared static midi mode: mode 0 searches forward and mode 1 opens the selected
 * group, both with the incoming channel. Mode 2 loads the selected playlist file, and any other
 * value does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Dispatches to the action that belongs to the current midi mode.
 */
final class SearchForwardAction extends MidiStrokeAction {

    SearchForwardAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (AbstractDeckController.midiMode == 0) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_SP_SEARCH_FORWARD);
            action.perform(stroke, channel);
        } else if (AbstractDeckController.midiMode == 1) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_FA_OPEN_SELECTED_GROUP);
            action.perform(stroke, channel);
        } else if (AbstractDeckController.midiMode == 2) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
            // Playlist mode replaces the channel with 2, the counterpart of the 1 that
            // SearchBackwardAction passes.
            action.perform(stroke, 2);
        }
    }

    private AbstractDeckController mixer;
}
