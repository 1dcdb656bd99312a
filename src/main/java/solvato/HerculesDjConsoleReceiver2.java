package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjConsoleReceiver2 extends AbstractMidiReceiverBase {
	private HerculesMidiController actionMapper;
	
	public HerculesDjConsoleReceiver2() {
		// The Hercules mapping is created only when the configured mapping names this class;
		// otherwise midiMap is left as it is.
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjConsoleReceiver2.class.getName())) {
			midiMap = new HerculesMidiMapping(getDeviceUmid());
		}
	}
	
	
	/**
	 * Returns the Unique Identifier of the MidiReceiver
	 * @return The device identifier
	 */
	@Override
	public final String getDeviceUmid() {
		return "hercules_dj_console_rmx2";
	}
	
	/**
	 * Returns the ActionMap
	 * @return Current ActionMap
	 */
	@Override
	public final ActionMap getActionMap() {
		// Built once, on the first call. actionMapper exists only after that, so close() before it
		// sends no notes-off.
		if (actionMap == null) {
			actionMapper = new MixerController2(midiReceiver, 1);
			actionMap = actionMapper.buildActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close() {
		log.info("Close MidiReceiver for Hercules DJ Console Rmx2"); 
		if (actionMapper != null) actionMapper.sendAllNotesOff();
		super.close();
	}
	
	/**
	 * Get a printable name
	 * @return Human readable name of the device
	 */
	@Override
	public final String getDisplayName() {
		return "Hercules DJ Console Rmx2";
	}
}
