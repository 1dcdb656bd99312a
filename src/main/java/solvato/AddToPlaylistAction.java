/*
 * Routes one midi control to a different action for each value of the shared static midi mode:
 * mode 0 searches forward, mode 1 adds to the playlist and mode 2 loads the selected playlist
 * file. Each target is looked up in the controller's action map and given the same stroke and
 * channel. Any other mode value does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Dispatches to the action that belongs to the current midi mode.
 */
final class AddToPlaylistAction extends MidiStrokeAction {

    AddToPlaylistAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // The lookup result is cast and called directly, so the map must hold an action for each
        // id used here.
        if (AbstractDeckController.midiMode == 0) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_SP_SEARCH_FORWARD);
            action.perform(stroke, channel);
        } else if (AbstractDeckController.midiMode == 1) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_FA_ADD_TO_PLAYLIST);
            action.perform(stroke, channel);
        } else if (AbstractDeckController.midiMode == 2) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
            action.perform(stroke, channel);
        }
    }

    private AbstractDeckController mixer;
}
