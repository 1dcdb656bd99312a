/*
 * Gives AbstractMidiReceiver a second abstract name; it adds nothing and only forwards
 * construction upward.
 */
package solvato;

/**
 * The name under which the device mappings and MidiMapItem know the MIDI input handler base.
 * Everything is in AbstractMidiReceiver; MidiManager creates the mappings as AbstractMidiReceiver.
 */
public abstract class AbstractMidiReceiverBase extends AbstractMidiReceiver {

    public AbstractMidiReceiverBase() {
        super();
    }
}
