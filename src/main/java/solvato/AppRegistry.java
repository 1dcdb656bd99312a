/*
 * Defines the deck registry's abstract lookups and builds everything else from them. The mix order
 * comes from isDeckSwapped, which looks only at which deck plays, and getFirstPlayer,
 * getSecondPlayer and getLeastLoadedPlayer depend on it. The many aliases forward to getPlayer1,
 * getPlayer2 or getPlayer without adding rules. getInstance returns the DualSoundPlayer singleton,
 * so every caller shares one registry.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * The registry of the two decks: which deck holds or plays which track, which deck is first in
 * the mix and which one takes the next track. It is the {@link DualSoundPlayer}.
 */
public abstract class AppRegistry extends JPanel {

    public static AppRegistry getInstance() {
        return DualSoundPlayer.getInstance();
    }

    public abstract Deck getPlayer1();

    public abstract Deck getPlayer2();

    /** Deck 1 for 1, deck 2 for any other number. */
    public abstract Deck getPlayer(int playerNumber);

    /** The deck that is not the given one. */
    public abstract Deck getOtherPlayer(SoundPlayerPanel player);

    /** The deck that holds the track, or null. */
    public abstract Deck getPlayerFor(Track track);

    /** The deck a new track should be loaded into, or null when none may take it. */
    public abstract Deck chooseLoadPlayer(Track track);

    public abstract ArrayList getPlayingTracks();

    public abstract ArrayList getLoadedTracks();

    public abstract boolean containsTrack(Track3 file);

    public abstract boolean isPlaying(Track track);

    public abstract boolean confirmUnload(SoundPlayerPanel player, Track removedTrack, boolean waitlistMode);

    public abstract void skipToNext();

    /**
     * True when the mix has moved on to deck 2: deck 2 plays and deck 1 does not. Deck 2 is then
     * the first deck and deck 1 takes the next track.
     */
    public boolean isDeckSwapped() {
        // Both decks stopped or both playing gives false, so deck 1 stays first; only deck 2
        // playing alone swaps them. For example, with deck 1 stopped after a crossfade and deck 2
        // playing, the result is true and deck 1 becomes the deck for the next track.
        return getPlayer2().getPlayer().isPlaying() && !getPlayer1().getPlayer().isPlaying();
    }

    /** The deck that plays (or holds) the current track of the mix. */
    public Deck getFirstPlayer() {
        return isDeckSwapped() ? getPlayer2() : getPlayer1();
    }

    /** The deck that takes the next track of the mix. */
    public Deck getSecondPlayer() {
        return isDeckSwapped() ? getPlayer1() : getPlayer2();
    }

    /**
     * The deck that carries the mix now: the active deck when one is (see
     * {@link DualSoundPlayer#getActivePlayer()}), else the first deck.
     */
    public Deck getLeastLoadedPlayer() {
        SoundPlayerPanel active = DualSoundPlayer.getActivePlayer();
        // instanceof is false for null, so with no active player, or one that is not a Deck, the
        // first deck is returned.
        if (active instanceof Deck) {
            return (Deck) active;
        }
        return getFirstPlayer();
    }

    /** True when one of the decks holds the track. */
    public boolean isLoaded(Track3 track) {
        // A null track is never loaded, and an empty deck's null track never equals a real one, so
        // empty decks don't match.
        return track != null && (track.equals(getPlayer1().getTrack()) || track.equals(getPlayer2().getTrack()));
    }

    /** The deck that holds the track, or null. */
    public Deck getPlayerOf(Track track) {
        return getPlayerFor(track);
    }

    /** True when a deck holds the track and plays it. */
    public boolean isTrackPlaying(Track track) {
        Deck deck;
        // deck is assigned inside the condition; && stops at a null track or at a track no deck
        // holds, so getPlayer() is called only on a deck that was found.
        return track != null && (deck = getPlayerFor(track)) != null && deck.getPlayer().isPlaying();
    }

    /** The decks that don't hold a track, deck 1 first. */
    public ArrayList getFreePlayers() {
        // Both decks empty gives [deck 1, deck 2], one empty deck gives a list of that one, and
        // both loaded gives an empty list; a new list is built on every call.
        ArrayList<Deck> free = new ArrayList<Deck>(2);
        if (getPlayer1().getTrack() == null) {
            free.add(getPlayer1());
        }
        if (getPlayer2().getTrack() == null) {
            free.add(getPlayer2());
        }
        return free;
    }

    /**
     * The decks a waitlist change leaves without a track, which take the next tracks (see
     * {@link #getFreePlayers()}). A stopped deck that holds its next track keeps it.
     */
    public ArrayList<SoundPlayerPanel> getTouchedPlayers() {
        return getFreePlayers();
    }

    /** The deck the track should be loaded into next, or null when none may take it. */
    public Deck getNextPlayerToLoad(Track track) {
        return chooseLoadPlayer(track);
    }

    /**
     * Asks, where the settings want it, whether the playing deck may be interrupted for the
     * track; true when it may.
     */
    public boolean confirmInterrupt(SoundPlayerPanel player, Track track, boolean waitlistMode) {
        return confirmUnload(player, track, waitlistMode);
    }

    /** Same as {@link #getPlayer(int)}. */
    public Deck getDeckPanel(int playerNumber) {
        return getPlayer(playerNumber);
    }

    /** Same as {@link #getPlayer(int)} (LoopBeatButton passes the player id). */
    public Deck getPanel(int playerNumber) {
        return getPlayer(playerNumber);
    }

    /** The left deck (player 1). */
    public Deck getDeckOne() {
        return getPlayer1();
    }

    /** The right deck (player 2). */
    public Deck getDeckTwo() {
        return getPlayer2();
    }

    /** The left deck (player 1). */
    public Deck getLeftPanel() {
        return getPlayer1();
    }

    /** The right deck (player 2). */
    public Deck getRightPanel() {
        return getPlayer2();
    }

    /**
     * The tracks the decks hold (WaitListTable.updateHistory looks up the deck of each): same as
     * {@link #getLoadedTracks()}.
     */
    public final ArrayList getHistory() {
        return getLoadedTracks();
    }
}
