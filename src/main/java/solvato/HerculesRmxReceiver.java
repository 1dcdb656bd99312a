/*
 * Receiver for the Hercules DJ Console Rmx. It creates the console keymap only when that is the
 * selected mapping, builds its action map on the first request, and disposes the builder on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesRmxReceiver extends AbstractMidiReceiverBase
{
	private HerculesDeckMapper actionMapBuilder;
	
	/**
	 * Constructor. Creates the keymap if this receiver is the selected midi mapping.
	 */
	public HerculesRmxReceiver()
	{
		// Compares against this class's fully qualified name; when another mapping is selected,
		// midiMap is not set here.
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesRmxReceiver.class.getName()))
		{
			midiMap = new HerculesConsoleBindings("hercules_dj_console_rmx");
		}
	}
	

	/** {@inheritDoc} */
	@Override
	public final String getDeviceUmid()
	{
		return "hercules_dj_console_rmx";
	}
	
	
	/** {@inheritDoc} */
	@Override
	public final ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			// Built once; the builder is kept so that close can dispose it.
			actionMapBuilder = new HerculesDeckMapper(this.midiReceiver, 1);
			actionMap = actionMapBuilder.buildActionMap();
		}
		return actionMap;
	}

	/** {@inheritDoc} */
	@Override
	public void close()
	{
		log.info("Close MidiReceiver for Hercules DJ Console Rmx");
		
		if (actionMapBuilder != null)
		{
			actionMapBuilder.dispose();
		}
		
		super.close();
	}

	
	// Implementation
	
	/** {@inheritDoc} */
	@Override
	public final String getDisplayName()
	{
		return "Hercules DJ Console Rmx";
	}
}
