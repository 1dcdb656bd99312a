/*
 * Adds the deck number and the cue jumps on top of the deck panel base for the controllers.
 */
package solvato;

/**
 * A deck as the cue controllers of the MIDI consoles see it: its number, track, player and
 * whether it is active. Every {@link SoundPlayerPanel} is one.
 */
public abstract class CueDeck extends DeckPanelBase {

    /** The deck's number (1 or 2). */
    public final int getDeckNumber() {
        // Taken from the base class's index; the two are always the same number.
        return getIndex();
    }

    /** Jumps to the saved cue point of the slot; false when the slot is empty. */
    public abstract boolean jumpToSavedCue(int key);

    /**
     * Jumps to the cue point saved in the slot (the controllers' hot cue keys pass the slot
     * number; see jumpToSavedCue).
     */
    public final boolean jumpToCuePoint(int slot) {
        // Only forwards, so the result means whatever jumpToSavedCue returns for that slot.
        return jumpToSavedCue(slot);
    }
}
