package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Solvato MIDI keymap for a Vestax TR1.
 */
public class VestaxTr1Device extends AbstractMidiReceiverBase {

	// **** ATTRIBUTES ****//
	/** The Vestax console. */
	private VestaxTr1Receiver console;

	// **** INIT ****//
	/**
	 * No-args constructor.
	 */
	public VestaxTr1Device() {
		// The keymap is built only when this class is the selected MIDI mapping. Otherwise midiMap
		// keeps whatever the base class set.
		if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxTr1Device.class.getName()))
			midiMap = new VestaxTr1Mappings("vestax_tr1");
	}

	// **** MUTATORS ****//
	/**
	 * Returns unique device mapping id.
	 */
	@Override
	public final String getDeviceUmid() {
		// Same id as the one passed to VestaxTr1Mappings in the constructor.
		return "vestax_tr1";
	}

	/**
	 * Returns the default action mappings for this controller.
	 * 
	 * @return the action map for this device
	 */
	@Override
	public final ActionMap getActionMap() {
		// The receiver and its action map are built once, on first request. console stays null
		// until then, hence the check in close().
		if (actionMap == null) {
			console = new VestaxTr1Receiver(midiReceiver, 1);
			actionMap = console.createActionMap();
		}
		return actionMap;
	}

	/**
	 * Clean up Vestax LEDs.
	 */
	@Override
	public void close() {
		log.info("Close VestaxVCI100 Receiver");

		// Notes off are sent before super.close() runs.
		if (console != null)
			console.sendAllNotesOff();

		super.close();
	}

	/**
	 * Returns the maker and name of the device.
	 * 
	 * @return the device name
	 */
	@Override
	public final String getDisplayName() {
		return "Vestax TR1";
	}
}
