package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * A <code>MidiReceiver</code> implementation for the <i>Hercules DJ Console MK2</i> MIDI device.
 */
public class HerculesMk2Receiver extends AbstractMidiReceiverBase {


	/**
	 * lazy initialize a <code>ActionMap</code> that is used to process the MIDI commands
	 *
	 * @return the <code>ActionMap</code>
	 */
	@Override
	public final ActionMap getActionMap() {
		// Built on the first call and reused afterwards, so later calls return the same map.
		if (actionMap == null)
			actionMap = new DeckMidiController(midiReceiver, 0x01).buildActionMap();
		return actionMap;
	}

	/**
	 * logs the closing of this receiver
	 */
	@Override
	public void close() {
		log.info("Close MidiReceiver for Hercules MK2");
	}

	/**
	 * @return the UMID of the associated device
	 */
	@Override
	public final String getDeviceUmid() {
		return "hercules_mk2";
	}

	/**
	 * @return the name of this <code>MidiReceiver</code>
	 */
	@Override
	public final String getDisplayName() {
		return "Hercules DJ Console MK2";
	}

	/**
	 * The device mapping is installed only when the stored preference is exactly this class's
	 * fully qualified name. Otherwise midiMap stays as inherited.
	 */
	public HerculesMk2Receiver() {
		// try to load a custom mapping
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesMk2Receiver.class.getName()))
			midiMap = new HerculesMk2Mapping("hercules_mk2");
	}
}
