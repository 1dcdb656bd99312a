/*
 * Pairs a MidiDevice with an optional label for the manual input device list, which displays
 * whatever toString returns.
 */
package solvato;

import javax.sound.midi.MidiDevice;

/**
 * An entry of the manual MIDI input device list: the device and the text shown for it. An empty
 * text shows the device's name.
 */
public class MidiDeviceWrapper {

    /**
     * Public and left unset by the constructor, so it stays null until a device is assigned.
     */
    public MidiDevice device;
    private final String label;

    public MidiDeviceWrapper(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // A null device yields an empty string instead of a name lookup, so an entry without a
        // device still renders.
        if (label != null && label.length() > 0) {
            return label;
        }
        return device == null ? "" : MidiManager.getDeviceName(device);
    }
}
