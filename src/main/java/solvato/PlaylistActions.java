/*
 * Six abstract actions for an implementing panel, plus three default aliases that forward to
 * openDialog, interleaveWithOther and shuffleWithOther, so a menu can call either name.
 */
package solvato;

/**
 * The actions a deck's playlist panel (PlaylistPanel2) offers its table's context menu
 * (PlaylistPopupMenu: add from CD, save, spread the tracks over both decks).
 */
public interface PlaylistActions {

    /** Opens the CD dialog to add the tracks of an audio CD. */
    void openDialog();

    /** Saves the list to a playlist file the user picks. */
    void savePlaylist();

    /** Marks the list modified and redraws its table. */
    void refreshTable();

    /** Moves every second track to the other deck's list. */
    void interleaveWithOther();

    /** Moves every second track, in shuffled order, to the other deck's list. */
    void shuffleWithOther();

    /** Shuffles the list in place (tracks loaded in a deck keep their places) and redraws it. */
    void shuffle();

    // The names the context menu calls them by.

    default void addFromCd() {
        // The aliases only delegate: overriding openDialog changes addFromCd too, while overriding
        // an alias alone leaves the original method untouched.
        openDialog();
    }

    default void spreadEqually() {
        interleaveWithOther();
    }

    default void spreadRandomly() {
        shuffleWithOther();
    }
}
