/*
 * Serves as the MIDI receiver of one controller model and reuses the stroke map class of a related
 * model. The default key map is built only when this class is the stored mapping. The controller
 * and action map are created lazily on the first getActionMap call, and close turns the device
 * lights off only if that call ever happened.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Vestax VCI-100; it shares the key map of the VCI-100MKII.
 */
public class VestaxVci100Mapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private VestaxConsoleController controller;

    public VestaxVci100Mapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxVci100Mapping.class.getName())) {
            // The shared stroke map class is created under this device's own id, the same string
            // getDeviceUmid returns.
            midiMap = new VestaxVciStrokeMap("vestax_vci_100");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "vestax_vci_100";
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            // The controller is built with midiReceiver as it stands at the first call, with 1 as
            // its second argument; later calls return the cached map without rebuilding.
            controller = new VestaxConsoleController(midiReceiver, 1);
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
        log.info("Close Vestax VCI-100 Receiver");
        // If getActionMap was never called there is no controller, and no light messages are sent.
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        // The notes-off messages go out before super.close runs.
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Vestax VCI-100";
    }
}
