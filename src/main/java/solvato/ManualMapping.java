package solvato;

import javax.swing.ActionMap;

/**
 * MIDI receiver of a device the user mapped by hand ("other device", MidiMapItem.MANUAL): the
 * strokes come from the user's learned map (MidiManager sets it), and they trigger the program's
 * common actions (ActionRegistry3).
 */
public class ManualMapping extends AbstractMidiReceiverBase {

    public ManualMapping() {
        super();
    }

    @Override
    public String getDeviceUmid() {
        return "manual";
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            actionMap = ActionRegistry3.getInstance().getActionMap();
        }
        return actionMap;
    }
}
