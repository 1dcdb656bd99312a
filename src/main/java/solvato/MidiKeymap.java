/*
 * Base for keymaps that tie MIDI strokes to actions: when no .umm file exists under res/keymaps/
 * for the given name, the constructor has the subclass fill mappings through bind, and find
 * returns the stored stroke, which carries its action.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.HashMap;

public abstract class MidiKeymap {

	public MidiKeymap(String keymapName) {
		keymapDirectory = "res/keymaps/";
		keymapFile = new File(keymapDirectory + keymapName + ".umm");
		if (!keymapFile.exists()) {
			loadMappings();
		}
	}

	/**
	 * Rebuilds unless a map already exists and the user-defined map preference is on; in that case
	 * a map set through setMappings stays.
	 */
	public final void loadMappings() {
		if (mappings == null
				|| !MidiPreferences.getInstance()
						.midi_isUseUserDefinedMidiMap())
			buildMappings();
	}
	
	protected abstract void buildMappings();	

	public final MidiStroke find(MidiStroke stroke) {
		MidiStroke midiStroke = (MidiStroke) mappings.get(stroke);
		return midiStroke;
	}

	/**
	 * Key and value are the same stroke; while mappings is null only the action is set and nothing
	 * is stored.
	 */
	public final void bind(MidiStroke stroke, MidiAction actionEnum) {
		stroke.setAction(actionEnum);
		if (mappings != null) {
			mappings.put(stroke, stroke);
		}
	}

	public final void setMappings(HashMap hashMap) {
		mappings = hashMap;
	}

	private String name;

	private transient File keymapFile;

	private transient String keymapDirectory;

	public static int STATUS_PITCH_BEND;

	public static int STATUS_CONTROL_CHANGE;

	public static int STATUS_NOTE_ON;

	public static int STATUS_NOTE_OFF;

	protected HashMap mappings;

	/**
	 * The status bytes under the short names some key maps bind with; same values as the STATUS_
	 * fields.
	 */
	protected final int noteOn = 144;
	protected final int noteOff = 128;
	protected final int controlChange = 176;
	protected final int pitchBend = 224;
	
	static {
		STATUS_PITCH_BEND = 224;
		STATUS_CONTROL_CHANGE = 176;
		STATUS_NOTE_ON = 144;
		STATUS_NOTE_OFF = 128;
	}
	
}
