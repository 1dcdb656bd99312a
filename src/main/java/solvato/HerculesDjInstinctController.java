/*
 * MIDI receiver for one controller model. It reports its display name and device id, installs its
 * own key mapping only when the preferences select this class, and lazily builds a
 * DeckMidiController2 whose action map serves all later lookups. close then stops the mixer, the
 * receiver and the device, in that order.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjInstinctController extends AbstractMidiReceiverBase
{
    private DeckMidiController2 mixer;
    
    public HerculesDjInstinctController()
    {
        super();
        // The preference holds a class name; when another mapping is chosen, midiMap keeps
        // whatever the base constructor left in it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjInstinctController.class.getName()))
        {
            midiMap = new HerculesDjInstinctMidiMapping("hercules_control_dj_instinct");
        }
    }
    
    @Override
    public final String getDisplayName()
    {
        return("Hercules DJ Control Instinct");
    }
    
    @Override
    public final String getDeviceUmid()
    {
        return("hercules_control_dj_instinct");
    }
    
    @Override
    public final ActionMap getActionMap()
    {
        // The mixer and its map are built on the first call only; if this never ran, mixer stays
        // null and close skips stopAll.
        if (actionMap == null)
        {
            mixer = new DeckMidiController2(midiReceiver,1);
            actionMap = mixer.buildActionMap();
        }
        return actionMap;
    }
    
    @Override
    public void close()
    {
        log.info("Close " + this.getDisplayName() + "receiver");
        if (mixer != null) { mixer.stopAll(); }
        if (midiReceiver != null) { midiReceiver.close(); }
        if (midiDevice != null) { midiDevice.close(); }
    }
}
