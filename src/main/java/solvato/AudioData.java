/*
 * Adds to AbstractPlayer the scratch switch that engine subclasses must provide, plus two aliases.
 * update stops through stopAndClose, and getHotCuePosition reads getCuePosition. A subclass that
 * overrides stopAndClose changes update too.
 */
package solvato;

/**
 * A player of the audio engine as a deck holds it: the channel a {@link Deck} plays its track on.
 * The engine's players ({@link NativeAudioPlayer}) are all AudioData.
 */
public abstract class AudioData extends AbstractPlayer {

    /**
     * Stops the player where it is (Deck.stopAndRestart: the stop before the faded restart); the
     * same as {@link #stopAndClose()}.
     */
    public void update() {
        stopAndClose();
    }

    /** Holds (true) or lets go (false) the track under the jog: the engine's scratch mode. */
    public abstract void setScratchMode(boolean enable);

    /** The player's cue position in ms, -1 when there is none (same as getCuePosition). */
    public final long getHotCuePosition() {
        // The -1 for no cue passes through unchanged, so callers must check for it before using
        // the value as a position.
        return getCuePosition();
    }
}
