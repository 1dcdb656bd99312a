package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * A <code>MidiReceiver</code> implementation for the <i>Hercules DJ Console</i> MIDI device.
 * <p/>
 *
 */
public class HerculesDjConsoleReceiver extends AbstractMidiReceiverBase {

	/**
	 * lazy initialize a <code>ActionMap</code> that is used to process the MIDI commands
	 *
	 * @return the <code>ActionMap</code>
	 */
	@Override
	public final ActionMap getActionMap() {

		// Built on the first call and reused afterwards, so later calls return the same map.
		if (actionMap == null) {
			//build the actionMap
			actionMap = new HerculesDeckController2(midiReceiver, 0x01).buildActionMap();
		}
		return actionMap;
	}

	/**
	 * logs the closing of this receiver
	 */
	@Override
	public void close() {
		log.info("Close HerculesDJControlleReceiver");
	}

	/**
	 * @return the UMID of the associated device
	 */
	@Override
	public final String getDeviceUmid() {
		return "hercules_dj_console";
	}

	/**
	 * @return the name of this <code>MidiReceiver</code>
	 */
	@Override
	public final String getDisplayName() {
		return "Hercules DJ Console";
	}

	/**
	 * The device mapping is installed only when the stored preference is exactly this class's
	 * fully qualified name. Otherwise the inherited midiMap is kept.
	 */
	public HerculesDjConsoleReceiver() {

		// try to load a custom mapping
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjConsoleReceiver.class.getName()))
			midiMap = new HerculesDjConsoleMapping("hercules_dj_console");
	}
}
