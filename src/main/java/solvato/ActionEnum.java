package solvato;

/**
 * Common type of the actions bound to MIDI strokes.
 *
 */
public abstract interface ActionEnum extends MidiAction {
}
