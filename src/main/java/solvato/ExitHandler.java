/*
 * Base for the MIDI input side: a shared static closed flag, a static device listing taken from
 * MidiManager, and abstract methods through which a subclass reports and opens its input port.
 */
package solvato;

import java.util.ArrayList;

import javax.sound.midi.MidiDevice;

/**
 * The MIDI input side of MidiManager under the name the device list, the mapping table and MIDI
 * learn use: the input port and the closed flag, set once the MIDI system is shut down so that
 * no controller sends to a closed device any more.
 */
public abstract class ExitHandler {

    /** Set when MIDI is shut down; the controllers send nothing afterwards. */
    public static boolean closed = false;

    /** The MIDI input devices of the system. */
    public static ArrayList listInputDevices() {
        // Returns the raw list exactly as MidiManager gives it; its element type isn't fixed here.
        return MidiManager.listInputDevices();
    }

    /** The open input port, or null. */
    public abstract MidiDevice getInPort();

    /** Opens the device as input port; false when it can't be opened. */
    public abstract boolean openInPort(MidiDevice device);
}
