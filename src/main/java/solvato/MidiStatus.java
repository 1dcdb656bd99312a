/*
 * Both constants are the note-on status, so buttons, button lights and deck select lights share
 * one status byte; adding the channel number gives the byte sent, so channel 1 gives 145.
 */
package solvato;

/**
 * Status bytes (channel bits zero) of the messages the Numark Total Control and the Hercules deck
 * controllers exchange with the device: buttons and their lights are note-on messages.
 */
public final class MidiStatus {

    /** A button press or release, and the light of a button. */
    public static final int BUTTON = 144;

    /** The deck select lights. */
    public static final int STROKE_STATUS = 144;

    private MidiStatus() {
    }
}
