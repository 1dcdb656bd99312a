package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MIDI receiver entry for the EKS Otus Raw controller. It supplies the device ID, the display name
 * and a lazily built action map.
 */
public class EksOtusRawMapping extends AbstractMidiReceiverBase
{
	private DeckMidiReceiver mapBuilder;

	/**
	 * Constructor.
	 */
	public EksOtusRawMapping()
	{
		String defaultMidiMapping = EksOtusRawMapping.class.getName();
		MidiPreferences prefs = MidiPreferences.getInstance();
		// The key map is created only when the stored MIDI mapping equals this class's fully
		// qualified name. Otherwise midiMap is left untouched.
		if (prefs.getMidiMapping().equals(defaultMidiMapping))
		{
			// Create the mapping
			midiMap = new EksOtusRawKeymap("eks_otus_raw");
		}
	}

	/**
	 * @return the device id of this mapping
	 */
	@Override
	public final String getDeviceUmid()
	{
		return "eks_otus_raw";
	}

	/**
	 * @return the action map, built on first use
	 */
	@Override
	public final ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			// Built once on first call, passing 1 as the second argument. Later calls return the
			// same map.
			actionMap = new DeckMidiReceiver(midiReceiver, 1).createActionMap();
		}
		return actionMap;
	}

	/**
	 * Closes the MIDI receiver and device.
	 */
	@Override
	public void close()
	{
		log.info("Close EKS Otus Raw MIDI-Receiver");

		// Either field may still be null if opening never completed, so each is checked before
		// closing.
		if (midiReceiver != null)
		{
			midiReceiver.close();
		}
		if (midiDevice != null)
		{
			midiDevice.close();
		}
	}

	/**
	 * Method getDisplayName.
	 * 
	 * @return String
	 */
	@Override
	public final String getDisplayName()
	{
		return "EKS Otus Raw";
	}

}
