package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MidiReceiver for connecting Receivers that implement the Behringer BCD3000
 * MIDI Controller protocol.
 */
public class Bcd3000Receiver extends AbstractMidiReceiverBase {
    /**
     * Default Constructor. Creates the key map if this receiver is the
     * preferred MIDI mapping.
     */
    public Bcd3000Receiver() {

        super();

        /*
         * Create and register the Key mapping.
         */
        final String mapping = MidiPreferences.getInstance().getMidiMapping();
        // The preference holds a fully qualified class name, so moving or renaming this class
        // stops the key map from being created.
        final String mapping_name = Bcd3000Receiver.class.getName();

        // getMidiMapping() must not return null here, or equals throws. When another receiver is
        // selected, midiMap stays as super() left it.
        if (mapping.equals(mapping_name)) {
            midiMap = new Bcd3000MidiMapping("bcd3000");
        }
    }

    /**
     * @return rendered human-readable name
     */
    @Override
    public final String getDisplayName() {
        return "Behringer BCD3000";
    }

    /**
     * @return MIDI device identifier
     */
    @Override
    public final String getDeviceUmid() {
        return "bcd3000";
    }

    @Override
    public final ActionMap getActionMap() {
        // The map is built on the first call and cached, so later calls return the same map.
        if (actionMap == null) {
            actionMap = new Bcd3000ActionMap(midiReceiver, 1).createActionMap();
        }

        return actionMap;
    }

    @Override
    public void close() {
        log.info("Close BCD3000 Receiver");

        if (midiReceiver != null) {
            midiReceiver.close();
        }

        if (midiDevice != null) {
            midiDevice.close();
        }
    }
}
