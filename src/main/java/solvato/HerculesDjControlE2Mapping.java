package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Hercules DJ Control MP3 e2; it speaks the MIDI of the DJ Control MP3 family.
 */
public class HerculesDjControlE2Mapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private DeckMidiController controller;

    public HerculesDjControlE2Mapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjControlE2Mapping.class.getName())) {
            midiMap = new HerculesControlMapping("hercules_control_dj_e2");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "hercules_control_dj_e2";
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
        log.info("Close Hercules DJ Control MP3 e2 Receiver");
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Hercules DJ Control MP3 e2";
    }
}
