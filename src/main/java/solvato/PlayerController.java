/*
 * A lazily created singleton that asks DualSoundPlayer for the current deck and unwraps the
 * storage behind that deck's playlist view when it is a Playlist2.
 */
package solvato;

/**
 * Finds the playlist the user works with: the stored list of the active deck (the deck that
 * plays, or the one the crossfader favours while both play; the first deck while neither plays).
 * The tag editor (FileRenamer) steps through it.
 */
final class PlayerController {

    private static PlayerController instance;

    private PlayerController() {
    }

    /**
     * Synchronized, so threads calling at once all get the one instance.
     */
    static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    /** The stored list of the active deck, or null when its list is not a deck playlist. */
    Playlist getActivePlaylist() {
        Deck deck = DualSoundPlayer.getInstance().getCurrentDeck();
        PlaylistStorage storage = deck.getPlaylistView().getPlaylist();
        // Storage that is not a Playlist2, null included, yields null, so callers must check the
        // result before stepping through it.
        return (storage instanceof Playlist2) ? ((Playlist2) storage).getBackend() : null;
    }
}
