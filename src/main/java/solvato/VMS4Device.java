/*
 * Describes the VMS4 controller with a fixed id and display name. Its action map comes from
 * MixerControlMapping, built on first request and then cached. A VMS4ActionMapping keymap is
 * installed only when the MIDI preferences select this class's name.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VMS4Device extends AbstractMidiReceiverBase {

	@Override
	public final String getDeviceUmid() {
		return "vms4";
	}

	@Override
	public final ActionMap getActionMap() {
		if (actionMap == null)
			actionMap = new MixerControlMapping(midiReceiver, 1).buildActionMap();
		return actionMap;
	}

	@Override
	public final String getDisplayName() {
		return "American Audio VMS4";
	}

	public VMS4Device() {
		if (MidiPreferences.getInstance().getMidiMapping()
				.equals(VMS4Device.class.getName()))
			midiMap = new VMS4ActionMapping("vms4");
	}

}
