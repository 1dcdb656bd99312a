/*
 * Receives MIDI input for the controller and installs its bindings only when the configured
 * mapping names this class. It lazily creates a light controller that supplies its action map.
 * close stops that controller's LCD timers and calls readMidiMode before it closes the receiver
 * and the device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class DenonHC4500Receiver extends AbstractMidiReceiverBase {
    /**
     * Set only by getActionMap; close skips the controller steps while this field is null.
     */
    private DenonLightController actionMapper;

    public DenonHC4500Receiver() {
        // Compares the configured mapping with this class's fully qualified name; if they differ,
        // midiMap is not assigned here.
        if (MidiPreferences.getInstance().getMidiMapping().equals(DenonHC4500Receiver.class.getName())) {
            this.midiMap = new DenonHC4500Bindings("denon_hc4500");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "denon_hc4500";
    }

    @Override
    public final ActionMap getActionMap() {
        if (this.actionMap == null) {
            this.actionMapper = new DenonLightController(this.midiReceiver, 1);
            this.actionMap = this.actionMapper.createActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        log.info("Close Denon DN-HC4500 Receiver");
        DenonLightController denonLightController = this.actionMapper;
        if (denonLightController != null) {
            denonLightController.stopLcdTimers(true, true);
            denonLightController.readMidiMode();
        }
        if (this.midiReceiver != null) {
            this.midiReceiver.close();
        }
        if (this.midiDevice != null) {
            this.midiDevice.close();
        }
    }

    @Override
    public final String getDisplayName() {
        return "Denon DN-HC4500";
    }
}
