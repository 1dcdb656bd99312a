/*
 * A setup page for one boolean preference. The base panel shows a check box labelled from the
 * given text path, reads its first state through readPreference, and writes the box state back
 * through writePreference when applied.
 */
package solvato;

import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

/**
 * Setup page of the Denon SC2000 with one check box: whether the AUDIO CONTROL reset dials control
 * the effects. Edits stay in the box until apply writes them back.
 */
public class DenonSc2000Output extends SingleCheckBoxSetupPanel {

	private MidiPreferences_Denon_DNSC2000 midiPreferences;

	public DenonSc2000Output() {
		super("setup/midi/device[@id='denon']/jlabel[@id='use_reset_effects_function']");
		// The preferences singleton is fetched once and kept, so reads and writes go to the same
		// object.
		this.midiPreferences = MidiPreferences_Denon_DNSC2000.getInstance();
	}

	@Override
	protected final boolean readPreference() {
		return this.midiPreferences.isUseResetEffectsFunction();
	}

	/**
	 * The preference change reaches the SC2000 controller, which rebinds the reset dials.
	 */
	@Override
	protected final void writePreference(boolean selected) {
		this.midiPreferences.setUseResetEffectsFunction(selected);
	}
}
