/*
 * Gives a controller key map that always has a map object but holds no bindings of its own, so
 * every stroke lookup misses until the user's midimap is handed to the receiver.
 */
package solvato;

import java.util.HashMap;

/**
 * Key map of a controller that has no built-in bindings in the program. Its strokes come from the
 * user's midimap for the device, which MidiManager hands to the receiver (setMidiMap) when it
 * opens the device; until then no stroke is bound and incoming messages find no action.
 */
public class UserMidiKeymap extends MidiKeymap {

	/**
	 * The base constructor runs first and may or may not have called buildMappings.
	 */
	public UserMidiKeymap(String keymapName) {
		super(keymapName);
		// MidiKeymap skips building when a keymap file of that name exists; the receiver still
		// needs a map to look strokes up in.
		if (this.mappings == null) {
			this.mappings = new HashMap();
		}
	}

	/**
	 * Starts from an empty map, so bindings from an earlier build are dropped.
	 */
	@Override
	protected void buildMappings() {
		// Replaces the map rather than clearing it, so anything still holding the old map keeps
		// its contents.
		this.mappings = new HashMap();
	}
}
