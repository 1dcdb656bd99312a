/*
 * Each status is the standard MIDI status byte on channel 0; adding the channel number gives the
 * byte sent, so NOTE_ON on channel 2 is 146.
 */
package solvato;

/**
 * The kinds of MIDI channel messages, each with its status byte (channel bits zero).
 */
public enum MidiCommand {

    NOTE_OFF(128),
    NOTE_ON(144),
    CONTROL_CHANGE(176),
    PITCH_BEND(224);

    public final int status;

    private MidiCommand(int status) {
        this.status = status;
    }
}
