/*
 * Ties the Synq DMC-2000 to the shared MIDI receiver base. The id "synq_dmc2000" names both the
 * keymap loaded here and the value getDeviceUmid reports. getActionMap creates the controller from
 * the inherited midiReceiver on first use, and close uses that controller, if it exists, before
 * the base close runs.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Synq DMC-2000.
 */
public class SynqDmc2000Mapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private Synq2000Controller controller;

    public SynqDmc2000Mapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(SynqDmc2000Mapping.class.getName())) {
            midiMap = new UserMidiKeymap("synq_dmc2000");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "synq_dmc2000";
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            // The controller receives whatever midiReceiver holds at the first call; later changes
            // to midiReceiver do not reach it. The 1 is passed to the controller unchanged.
            controller = new Synq2000Controller(midiReceiver, 1);
            actionMap = controller.buildActionMap();
        }
        return actionMap;
    }

    /**
     * Turns the lights of the device off (only once the controller exists) and closes the
     * receiver.
     */
    @Override
    public void close() {
        log.info("Close Synq DMC-2000 Receiver");
        if (controller != null) {
            // Sent before super.close(), so this goes out before the base class does its own
            // closing.
            controller.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Synq DMC-2000";
    }
}
