/*
 * Adds only a constructor that passes the keymap name to MidiKeymap, so all of a MidiMapping's
 * behaviour comes from MidiKeymap.
 */
package solvato;

/**
 * The name under which the Hercules DJ4Set and EKS Otus raw key maps, and the handlers that read
 * the status bytes, know the MIDI key map. Everything is in MidiKeymap.
 */
public abstract class MidiMapping extends MidiKeymap {

    public MidiMapping(String keymapName) {
        super(keymapName);
    }
}
