package solvato;

/**
 * A deck's sync control as the MIDI handlers reach it through {@code DeckControls.getSyncControl()}:
 * the seek handlers make it seek (align the deck to the beat of the other), the sync toggle tasks
 * switch its selection off.
 */
public interface Control {

    /** Seeks the deck by this control (MidiSeekForwardHandler, MidiSeekBackwardHandler). */
    void seek();

    /** Selects or clears the sync state shown by this control (SyncToggleTask). */
    void setSyncSelected(boolean selected);
}
