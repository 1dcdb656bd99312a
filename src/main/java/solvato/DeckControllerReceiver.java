/*
 * Base receiver for a MIDI device handled by a DeckMidiController. The subclass supplies a device
 * id and a display name, and this class builds the default key map, creates the controller and its
 * action map on first use, and turns the device lights off on close. The controller exists only
 * after the first getActionMap call, so close checks for it before sending all-notes-off.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver of a device driven by a DeckMidiController (on MIDI channel 1). The subclass
 * names the device and makes its default key map.
 */
abstract class DeckControllerReceiver extends AbstractMidiReceiverBase {

    /**
     * The device id, passed to createKeymap and returned by getDeviceUmid.
     */
    private final String umid;
    private final String displayName;

    /**
     * Controller that builds the action map and drives the lights of the device.
     */
    private DeckMidiController controller;

    /**
     * The default key map is built only when the subclass is the configured mapping; for any
     * other stored mapping midiMap is left as the base class set it.
     */
    DeckControllerReceiver(String umid, String displayName) {
        this.umid = umid;
        this.displayName = displayName;
        // createKeymap runs inside this constructor, before the subclass's own field initialisers
        // have run, so an implementation must not rely on subclass state.
        if (MidiPreferences.getInstance().getMidiMapping().equals(getClass().getName())) {
            midiMap = createKeymap(umid);
        }
    }

    /** The device's default key map. */
    abstract MidiKeymap createKeymap(String umid);

    @Override
    public final String getDeviceUmid() {
        return umid;
    }

    /**
     * The controller and its action map are built once, on the first call.
     */
    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            // Channel 1 is fixed for every device of this kind.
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
        log.info("Close " + displayName + " Receiver");
        // Skipped when getActionMap was never called, so closing an unused receiver sends nothing
        // to the device.
        if (controller != null) {
            controller.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return displayName;
    }
}
