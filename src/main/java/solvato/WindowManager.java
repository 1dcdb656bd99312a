/*
 * Holds no state: the deck index goes unchanged to PitchConfigPanel.getInstance, and its result is
 * returned as is.
 */
package solvato;

/**
 * The pop-up windows of a deck: the pitch settings window (PitchConfigPanel), set to edit the
 * deck with the given index.
 */
public final class WindowManager {

    private WindowManager() {
    }

    public static PitchConfigPanel getInstance(int deckIndex) {
        return PitchConfigPanel.getInstance(deckIndex);
    }
}
