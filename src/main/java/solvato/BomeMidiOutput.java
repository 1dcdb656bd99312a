/*
 * Adds nothing to its parent binding class: the constructor only passes a resource base on, so
 * every stroke and mode lookup is inherited unchanged, and the base decides which resources are
 * read.
 */
package solvato;

/**
 * Midi bindings for Bome MIDI Translator. The translator stands between the program and a Denon
 * DN-HC4500 style console: the strokes and the modes that choose among them (pitch slider, pitch
 * buttons, effects buttons, function keys) are the HC4500's, read from the one console preference
 * set (MidiPreferences_BomeMidiTranslater) that the HC4500 and the translator share. Only the
 * resource base ("bome_mt_out") differs.
 */
public final class BomeMidiOutput extends DenonHC4500Bindings {

	public BomeMidiOutput(String resourceBase) {
		super(resourceBase);
	}
}
