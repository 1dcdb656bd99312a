/*
 * Standard MIDI status bytes on channel 0; adding the channel number gives the byte sent, so
 * CONTROL_CHANGE on channel 3 is 179.
 */
package solvato;

/**
 * Status bytes (channel bits zero) of the MIDI messages the Radius 1000 controller strokes are
 * built from.
 */
public final class MidiStrokeTypes {

    public static final int NOTE_OFF = 128;
    public static final int NOTE_ON = 144;
    public static final int CONTROL_CHANGE = 176;
    public static final int PITCH_BEND = 224;

    private MidiStrokeTypes() {
    }
}
