/*
 * Supplies the controller's fixed device id and display name and swaps in ReloopMidiMapping only
 * when the MIDI preferences name this class. It builds its action map once, on first request.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class ReloopReceiver extends AbstractMidiReceiverBase {

    public ReloopReceiver()
    {
        super();
        String midimapping = MidiPreferences.getInstance().getMidiMapping();
        String tmpname = ReloopReceiver.class.getName();

        // The match is against the fully qualified class name, so any other stored value leaves
        // midiMap untouched.
        if(midimapping.equals(tmpname))
        {
            midiMap = new ReloopMidiMapping("reloop");
        }
    }

    @Override
    public final String getDeviceUmid()
    {
        return "reloop";
    }

    @Override
    public final ActionMap getActionMap()
    {
        // Later calls return this cached map instead of building a new one.
        if(actionMap == null)
        {
            actionMap = new MixerMidiController(midiReceiver, 1).createActionMap();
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
        return "Reloop Digital Jockey";
    }
}
