package solvato;

import javax.swing.JPanel;

/**
 * A playlist panel as the wait-list table and the middle console see it (PlaylistPanel3): it
 * saves, clears, refreshes and resets its list, knows the deck it plays on, and is told when it
 * becomes the active panel.
 */
public abstract class PlayerPanelBase extends JPanel {

    /** The panel became the active one (the table's add-from-CD action asks this). */
    public abstract void onActivate();

    /** The deck the panel's tracks play on, or null when it belongs to no single deck. */
    public abstract Deck getPlayerDeck();

    /** Saves the panel's list to a file. */
    public abstract void savePlaylist();

    /** Empties the panel's list. */
    public abstract void clearPlaylist();

    /** Brings the panel up to date with its list. */
    public abstract void refresh();

    /** Puts the panel back into its first state. */
    public abstract void reset();
}
