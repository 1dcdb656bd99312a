package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * The MidiReceiver for the Denon MC6000.
 */
public class DenonMc6000Receiver extends AbstractMidiReceiverBase {

    /**
     * Controller that builds the action map.
     */
    private MidiDeckController2 controller;

    /**
     * CTOR
     */
    public DenonMc6000Receiver() {

        /* If the mapping for the controller is the default mapping load it */
        if (MidiPreferences.getInstance().getMidiMapping().equals(DenonMc6000Receiver.class.getName())) {
            // The default mapping is built only when the preferences name this receiver class. For
            // any other stored mapping, midiMap is left as the base class set it.
            midiMap = new DenonMc6000MidiMapping("denon_mc6000"); // create a default mapping
        }
    }

    /**
     * Gets the internal id of this device.
     *
     * @return The umid of this device.
     */
    @Override
    public final String getDeviceUmid() {

        return "denon_mc6000";
    }

    /**
     * Gets the ActionMap, building it on first use.
     *
     * @return The device specific action map.
     */
    @Override
    public final ActionMap getActionMap() {

        if (actionMap == null) {
            // The controller and the action map are built together, once, on the first call. Later
            // calls return the cached map.
            controller = new MidiDeckController2(midiReceiver, 1);
            actionMap = controller.buildActionMap();
        }
        return actionMap;
    }

    /**
     * Closes the receiver for this device.
     */
    @Override
    public void close() {

        log.info("Close Denon MC6000 Receiver");

        // The controller exists only if getActionMap was called, so a receiver closed before that
        // sends no notes-off.
        if (controller != null) {
            // This runs before super.close(), while the base receiver is still open.
            controller.sendAllNotesOff();
        }
        super.close();
    }

    /**
     * Gets the human readable midi device name.
     *
     * @return The visible name of this device.
     */
    @Override
    public final String getDisplayName() {

        return "DN-MC6000";
    }
}
