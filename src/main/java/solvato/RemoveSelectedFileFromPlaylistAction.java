/*
 * Learnable action that takes the component last focused according to FocusCyclePolicy and, if it
 * is one of the three list tables, tells that table to remove its selected tracks.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Removes the selected tracks from the focused playlist, wait list or wish list table.
 */
final class RemoveSelectedFileFromPlaylistAction extends SimpleAction {

    private final ActionRegistry owner;

    RemoveSelectedFileFromPlaylistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        java.awt.Component focused = FocusCyclePolicy.getInstance().getLastFocused();
        // Any other focused component, or none, makes the action do nothing, and the value
        // argument is ignored.
        if (focused instanceof PlayListTable) {
            ((PlayListTable) focused).removeSelectedTracks();
        } else if (focused instanceof WaitListTable) {
            ((WaitListTable) focused).removeSelectedTracks();
        } else if (focused instanceof WishListTable) {
            ((WishListTable) focused).removeSelectedTracks();
        }
    }
}
