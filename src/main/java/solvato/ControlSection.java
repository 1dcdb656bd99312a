/*
 * Plain enum of seven sections; values() and ordinal() follow the declaration order.
 */
package solvato;

/**
 * The part of the program a MIDI or keyboard action controls; the action lists and the
 * mapping dialogs group the actions by it.
 */
public enum ControlSection {
    SOUNDPLAYER,
    MIXER,
    SAMPLEPLAYER,
    FILEARCHIVE,
    PLAYLIST,
    MIDI,
    SPECIAL
}
