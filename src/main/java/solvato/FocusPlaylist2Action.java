package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the playlist of deck 2.
 */
final class FocusPlaylist2Action extends SimpleAction {

    private final ActionRegistry owner;

    FocusPlaylist2Action(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        MainWindow2.getInstance().getPlayers().getPlayer(2).getPlaylistView().requestFocusInWindow();
    }
}
