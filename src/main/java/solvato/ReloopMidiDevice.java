/*
 * Connects the device to the application: its keymap is installed only when the MIDI preferences
 * select this class by name, and the action map is built on the first request from a
 * ReloopJockeyReceiver and cached for later calls.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class ReloopMidiDevice extends AbstractMidiReceiver
{
    public ReloopMidiDevice()
    {
        // If another mapping is selected, midiMap is not assigned here.
        if (MidiPreferences.getInstance().getMidiMapping().equals(
            ReloopMidiDevice.class.getName()))
        {
            midiMap = new ReloopSoundPlayerMidiMap("reloop3me");
        }
    }

    @Override
    public final String getDeviceUmid()
    {
        return "reloop3me";
    }

    @Override
    public final ActionMap getActionMap()
    {
        if (actionMap == null)
        {
            actionMap = new ReloopJockeyReceiver(this.midiReceiver, 1).getMidiActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        log.info("Close Reloop-Receiver");
    }

    @Override
    public final String getDisplayName()
    {
        return "Reloop 3 ME Digital Jockey ";
    }
}

/*@(#)ReloopMidiDevice.java*/
