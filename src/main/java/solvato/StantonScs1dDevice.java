/*
 * Connects the jog-wheel device to the application: it installs StantonJogWheelMidiMap only when
 * the MIDI preferences name this class as the mapping, and on the first getActionMap it builds a
 * StantonActionMap over the MIDI receiver, keeping its action map for later calls.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.logging.Logger;

import javax.swing.ActionMap;

public class StantonScs1dDevice extends AbstractMidiReceiver
{
    private static String mappingKey;
    private static String deviceName;
    private MidiManager stateHandler;
    private boolean receiverReady;
    private Logger logger;

    public StantonScs1dDevice()
    {
        if (MidiPreferences.getInstance().getMidiMapping().equals(
            StantonScs1dDevice.class.getName()))
        {
            midiMap = new StantonJogWheelMidiMap("Stanton SCS.1d");
        }
    } // End of constructor.

    @Override
    public final String getDisplayName()
    {
        return "Stanton SCS.1d";
    }

    @Override
    public final ActionMap getActionMap()
    {
        if (actionMap == null)
        {
            // Building a StantonActionMap also registers its pitch slider and play button
            // listeners, so caching keeps them from being added again.
            actionMap = new StantonActionMap(midiReceiver, 1).getMidiActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        log.info("Close Stanton Receiver");
    }

    @Override
    public final String getDeviceUmid()
    {
        return "stanton_scs_1d";
    }
}

/*@(#)StantonScs1dDevice.java*/
