/*
 * A single shared view of the waitlist. Its tracks are read from the current PlaylistPanel3
 * settings on every access and are never copied, so the view always shows the live playlist.
 * getTrackAt and getNextDjTrack turn positions and tracks into neighbours and return null past the
 * end. firstDeck and secondDeck are set here only by resetDecks, which orders the registry's two
 * players by which one is playing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The waitlist as Auto-DJ and the waitlist table see it: its tracks in play order, and the two
 * decks it feeds (firstDeck plays now, secondDeck takes the next track).
 */
public final class WaitList {

    private static WaitList instance;

    /** The deck playing the current waitlist track. */
    public Deck firstDeck;
    /** The deck the next waitlist track is loaded into. */
    public Deck secondDeck;

    public SystemPreferences preferences = SystemPreferences.getInstance();

    /**
     * The waitlist's tracks, read live from the waitlist panel's playlist; empty while that panel
     * does not exist yet.
     */
    public final List tracks = new AbstractList() {
        @Override
        public Object get(int index) {
            // Each call fetches the panel's list again; while no panel exists the list is empty,
            // so any index throws IndexOutOfBoundsException.
            return currentTracks().get(index);
        }

        @Override
        public int size() {
            return currentTracks().size();
        }
    };

    private WaitList() {
    }

    /**
     * Synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized WaitList getInstance() {
        if (instance == null) {
            instance = new WaitList();
        }
        return instance;
    }

    private static List currentTracks() {
        PlaylistPanel3 panel = PlaylistPanel3.getInstance();
        // Any missing link in the chain of panel, settings and tracks gives a new empty list
        // instead of null.
        if (panel == null || panel.getSettings() == null || panel.getSettings().getTracks() == null) {
            return new ArrayList(0);
        }
        return panel.getSettings().getTracks();
    }

    /**
     * @return the track at this position of the waitlist, or null when the list is shorter
     */
    public final Track getTrackAt(int index) {
        List list = currentTracks();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return (Track) list.get(index);
    }

    /**
     * @return the track that follows the given one in the waitlist, or null when it is the last
     *         one or not in the list
     */
    public final Track getNextDjTrack(Track track) {
        List list = currentTracks();
        // indexOf matches with equals and stops at the first copy, so a track listed twice gets
        // the successor of its first place.
        int index = list.indexOf(track);
        if (index < 0) {
            return null;
        }
        return getTrackAt(index + 1);
    }

    /**
     * Makes the deck that is playing the first deck and the other one the second; with neither or
     * both playing, deck 1 comes first.
     */
    public final void resetDecks() {
        // Without a registry, both deck fields keep their last values.
        AppRegistry registry = AppRegistry.getInstance();
        if (registry == null) {
            return;
        }
        Deck player1 = registry.getPlayer1();
        Deck player2 = registry.getPlayer2();
        // Deck 2 comes first only when it is playing and deck 1 is missing or stopped; either deck
        // may be null, and a null deck 1 then ends up in secondDeck.
        if (player2 != null && player2.getPlayer() != null && player2.getPlayer().isPlaying()
                && (player1 == null || player1.getPlayer() == null || !player1.getPlayer().isPlaying())) {
            firstDeck = player2;
            secondDeck = player1;
        } else {
            firstDeck = player1;
            secondDeck = player2;
        }
    }
}
