/*
 * Connects a single setup check box to the VMS4 flag that ignores the device's mixer controls. The
 * base panel gets the label's resource key. The two hooks read that flag from, and write it to,
 * the shared MidiPreferences_VMS4 instance.
 */
package solvato;

import com.solvato.midi.americanAudio.vms4.MidiPreferences_VMS4;

/**
 * Setup page of the American Audio VMS4 with one check box: whether the mixer controls of the
 * device (crossfader and channel strips) are ignored. Edits stay in the box until apply writes them
 * back.
 */
public class AmericanAudioVms4Output extends SingleCheckBoxSetupPanel {

	private MidiPreferences_VMS4 midiPreferences;

	public AmericanAudioVms4Output() {
		super("setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
		this.midiPreferences = MidiPreferences_VMS4.getInstance();
	}

	@Override
	protected final boolean readPreference() {
		return this.midiPreferences.isDisableMixerControls();
	}

	@Override
	protected final void writePreference(boolean selected) {
		this.midiPreferences.setDisableMixerControls(selected);
	}
}
