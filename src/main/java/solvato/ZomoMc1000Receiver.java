/*
 * Receiver that reports a fixed device id and display name, installs its keymap when preferences
 * select this class, and takes its actions from a SamplerController created on first use.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class ZomoMc1000Receiver extends AbstractMidiReceiver
{
	private SamplerController controller;

	public ZomoMc1000Receiver()
	{
		if (MidiPreferences.getInstance().getMidiMapping().equals(ZomoMc1000Receiver.class.getName()))
		{
			this.midiMap = new ZomoMc1000Keymap("zomo_mc1000");
		}

	}

	@Override
	public final String getDeviceUmid()
	{
		return "zomo_mc1000";
	}

	@Override
	public final ActionMap getActionMap()
	{
		// The first call creates the controller with 1 as its second argument and caches its
		// action map. Later calls return that cached map.
		if (this.actionMap == null)
		{
			this.controller = new SamplerController(this.midiReceiver, 1);
			this.actionMap = this.controller.getActionMap();
		}

		return this.actionMap;
	}

	@Override
	public void close()
	{
		log.info("Close Zomo MC1000 Receiver");
		// If getActionMap was never called there is no controller, so no all-notes-off is sent
		// before the superclass closes.
		if (this.controller != null)
		{
			this.controller.sendAllNotesOff();
		}

		super.close();
	}

	@Override
	public final String getDisplayName()
	{
		return "Zomo MC1000";
	}
}
