package solvato;

import javax.swing.ActionMap;

/**
 * MIDI receiver of a device the user mapped by hand ("other device", MidiMapItem.MANUAL): the
 * strokes come from the user's midimap (MidiManager sets it), and their generic action ids
 * (ActionIds, as a midimap names them) trigger the program's common actions of the same name
 * (ActionMapHolder, through ActionRegistry).
 */
public class ManualMapping extends AbstractMidiReceiverBase {

    public ManualMapping() {
        super();
        // No built-in bindings: the map is empty until MidiManager hands over the user's strokes.
        midiMap = new UserMidiKeymap(getDeviceUmid());
    }

    @Override
    public String getDeviceUmid() {
        return "manual";
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            actionMap = new ActionMapHolder(midiReceiver, 1).getActionMap();
        }
        return actionMap;
    }
}
