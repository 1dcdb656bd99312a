/*
 * Connects the Radius 1000/2000 to the program. It installs device-specific MIDI mappings when the
 * preferences select this receiver, and it builds the action map lazily through a controller for
 * player 1. On close it calls that controller before it shuts the receiver and the device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for American Audio Radius 1000/2000.
 */
public class AmericanAudioReceiver extends AbstractMidiReceiverBase {

    private Radius1000Controller controller;
	
    public AmericanAudioReceiver() {

	// use the own MIDI mappings if this device is the selected MIDI mapping
	String deviceClassName = AmericanAudioReceiver.class.getName();
	// The map is replaced only when the stored mapping name equals this class's fully qualified
	// name; otherwise the inherited midiMap stays in use.
	if (MidiPreferences.getInstance().getMidiMapping().equals(deviceClassName)) {
	    this.midiMap = new MidiMappings("aa_radius1000"); 
	}
    }

    @Override
    public final String getDeviceUmid() {
	return "aa_radius1000";
    }
	
    @Override
    public final ActionMap getActionMap() {
        if (this.actionMap == null) {
            // The controller exists only after the first call here, which is why close checks it
            // for null.
            this.controller = new Radius1000Controller(this.midiReceiver, 1);
            this.actionMap = this.controller.createActionMap();
        }
        return this.actionMap;
    } 

    @Override
    public void close() {
        this.log.info("Close AmericanAudio Radius1000 Receiver");
	if(this.controller != null) {
	    this.controller.readMidiMode();
	}
	ExitHandler.closed = true;
	if (this.midiReceiver != null) {
	    this.midiReceiver.close();
	}
	if (this.midiDevice != null) {
	    this.midiDevice.close();
	}
    }
	
    /**
     * Returns the device name.
     */
    @Override
    public final String getDisplayName() {
	return "American Audio Radius 1000/2000";
    }
}
