/*
 * A single shared instance hands out the program's two decks, which are the one DualSoundPlayer
 * instance; callers reach them through getInstance().getDecks().
 */
package solvato;

/**
 * Access to the program's decks for the track tables (WishListTable.playTrack): the decks are the
 * two players of the DualSoundPlayer.
 */
final class DeckController {

    private static final DeckController INSTANCE = new DeckController();

    private DeckController() {
    }

    static DeckController getInstance() {
        return INSTANCE;
    }

    /** The two decks (deck 1 and deck 2, see DualSoundPlayer.getDeck). */
    DualSoundPlayer getDecks() {
        return DualSoundPlayer.getInstance();
    }
}
