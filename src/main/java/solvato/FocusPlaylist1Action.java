/*
 * A named SimpleAction that moves the keyboard focus to player 1's playlist view; the received
 * value is not read.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the playlist of deck 1.
 */
final class FocusPlaylist1Action extends SimpleAction {

    private final ActionRegistry owner;

    FocusPlaylist1Action(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        // The player is looked up anew on every call, so whichever view player 1 has at that
        // moment gets the request.
        MainWindow2.getInstance().getPlayers().getPlayer(1).getPlaylistView().requestFocusInWindow();
    }
}
