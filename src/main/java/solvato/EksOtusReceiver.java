/*
 * Connects the EKS Otus device to the MIDI layer. The constructor installs EksOtusMappings only
 * when the MIDI preferences name this class's fully qualified name. getActionMap builds the action
 * map on its first call and caches it, and close releases the receiver and then the device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class EksOtusReceiver
    extends AbstractMidiReceiverBase
{

    public EksOtusReceiver()
    {
        if (MidiPreferences.getInstance().getMidiMapping().equals(EksOtusReceiver.class.getName()))
        {
            midiMap = new EksOtusMappings("eks_otus");
        }
    }

    @Override
    public final String getDeviceUmid()
    {
        return "eks_otus";
    }

    @Override
    public final ActionMap getActionMap()
    {
        if (actionMap == null)
        {
            // Built from midiReceiver as it stands at this first call, with 1 as the second
            // argument; later calls return the cached map.
            actionMap = new MidiDeckController3(midiReceiver,
                                                1).createActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        log.info("Close EKS Otus MIDI-Receiver");

        if (midiReceiver != null)
        {
            midiReceiver.close();
        }
        // Each resource is closed only when it is present, the receiver before the device.
        if (midiDevice != null)
        {
            midiDevice.close();
        }
    }

    @Override
    public final String getDisplayName()
    {
        return "EKS Otus";
    }

}
