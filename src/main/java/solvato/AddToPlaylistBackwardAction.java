/*
 * Routes a midi control by the shared static midi mode: mode 0 searches backward and mode 2 loads
 * the selected playlist file, both with the incoming channel. Any other mode value does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Dispatches to the action that belongs to the current midi mode.
 */
final class AddToPlaylistBackwardAction extends MidiStrokeAction {

    AddToPlaylistBackwardAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (AbstractDeckController.midiMode == 0) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_SP_SEARCH_BACKWARD);
            action.perform(stroke, channel);
        } else if (AbstractDeckController.midiMode == 1) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_FA_ADD_TO_PLAYLIST);
            // In add-to-playlist mode the incoming channel is replaced by 1, so in this mode the
            // control targets channel 1 whatever channel it arrived on.
            action.perform(stroke, 1);
        } else if (AbstractDeckController.midiMode == 2) {
            MidiStrokeAction action = (MidiStrokeAction) mixer.actionMap.get(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
            action.perform(stroke, channel);
        }
    }

    private AbstractDeckController mixer;
}
