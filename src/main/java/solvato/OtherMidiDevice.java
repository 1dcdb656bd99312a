/*
 * MIDI receiver for an unspecified device, with a fixed display name, a fixed device id and no
 * action map.
 */
package solvato;

import javax.swing.ActionMap;

public class OtherMidiDevice extends AbstractMidiReceiver {


    @Override
    public final String getDisplayName() {
        return "Other Midi Device";
    }


    @Override
    public final String getDeviceUmid() {
        return "other_midi_device";
    }


    @Override
    public final ActionMap getActionMap() {
        return null;
    }

}
