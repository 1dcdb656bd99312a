package solvato;

/**
 * A deck as the cue controllers of the MIDI consoles see it: its number, track, player and
 * whether it is active. Every {@link SoundPlayerPanel} is one.
 */
public abstract class CueDeck extends DeckPanelBase {

    /** The deck's number (1 or 2). */
    public final int getDeckNumber() {
        return getIndex();
    }
}
