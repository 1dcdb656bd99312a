package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the M-Audio Xponent.
 */
public class MaudioXponentMapping extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private MidiDeckController4 controller;

    public MaudioXponentMapping() {
        // The default key map is built only when this class is the configured mapping; for any
        // other stored mapping midiMap is left as the base class set it.
        if (MidiPreferences.getInstance().getMidiMapping().equals(MaudioXponentMapping.class.getName())) {
            midiMap = new UserMidiKeymap("maudio_xponent");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "maudio_xponent";
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            controller = new MidiDeckController4(midiReceiver, 1);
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
        log.info("Close M-Audio Xponent Receiver");
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "M-Audio Xponent";
    }
}
