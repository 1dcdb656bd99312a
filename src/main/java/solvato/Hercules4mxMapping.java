package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Hercules DJ 4MX.
 */
public class Hercules4mxMapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private DeckMidiController controller;

    public Hercules4mxMapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(Hercules4mxMapping.class.getName())) {
            midiMap = new UserMidiKeymap("hercules_4mx");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "hercules_4mx";
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            controller = new DeckMidiController(midiReceiver, 1);
            actionMap = controller.createActionMap();
        }
        return actionMap;
    }

    /**
     * Turns the lights of the device off (only once the controller exists) and closes the
     * receiver.
     */
    @Override
    public void close() {
        log.info("Close Hercules DJ 4MX Receiver");
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Hercules DJ 4MX";
    }
}
