/*
 * Serves as the MIDI receiver of another controller model, with the same structure as the other
 * mapping. Its default key map is a user keymap that stays empty until the user's midimap arrives.
 * The controller class is shared with the other model, and the controller and action map are built
 * on the first getActionMap call.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Vestax VCI-400.
 */
public class VestaxVci400Mapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private VestaxVci100Controller2 controller;

    public VestaxVci400Mapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxVci400Mapping.class.getName())) {
            // A UserMidiKeymap, so no built-in strokes are bound; bindings come only from the
            // user's midimap.
            midiMap = new UserMidiKeymap("vestax_vci_400");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "vestax_vci_400";
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            // Built once, with the receiver as it is at the first call and 1 as the second
            // argument; later calls reuse the cached map.
            controller = new VestaxVci100Controller2(midiReceiver, 1);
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
        log.info("Close Vestax VCI-400 Receiver");
        // No controller means getActionMap was never called, so no light messages are sent.
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        // The lights are switched off first, then the base close runs.
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Vestax VCI-400";
    }
}
