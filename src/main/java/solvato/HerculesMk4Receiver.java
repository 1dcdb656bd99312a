package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * A <code>ISolvatoMidiReceiver</code> implementation for the <i>Hercules DJ Control MK4</i> MIDI device.
 */
public class HerculesMk4Receiver extends AbstractMidiReceiverBase {
	/**
	 * the specific handler of this device
	 */
	private HerculesMk4Handler rxHandler;


	/**
	 * @return the name of this receiver
	 */
	@Override
	public final String getDisplayName() {
		return "Hercules DJ Control MK4";
	}

	/**
	 * lazy initialize the <code>ActionMap</code> through the device handler
	 */
	@Override
	public final ActionMap getActionMap() {
		if (actionMap == null) {

			// The handler is kept in a field so that close() can shut it down.
			rxHandler = new HerculesMk4Handler(midiReceiver, 0x01);
			actionMap = rxHandler.buildActionMap();
		}
		return actionMap;
	}

	/**
	 * shut down the device handler before closing
	 */
	@Override
	public void close() {
		// rxHandler is still null if getActionMap was never called, so there is nothing to shut
		// down. The handler is shut down before the base close runs.
		if (rxHandler != null) rxHandler.shutdown();
		super.close();
	}

	/**
	 * @return the UMID of the associated device
	 */
	@Override
	public final String getDeviceUmid() {
		return "hercules_control_dj_mk4";
	}
	//----------------------------------------------------------- CONSTRUCTOR

	/**
	 * public HerculesMk4Receiver
	 */
	public HerculesMk4Receiver() {
		// try to load a custom mapping
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesMk4Receiver.class.getName()))
			midiMap = new HerculesMk4Mapping("Hercules DJ Control MK4");
	}
}
