/*
 * Constant aliases: each field holds the SoundPlayerMidiAction constant of the same name, so the
 * handlers that are registered under these names match the constants that the stroke bindings use.
 * There are ON and OFF constants for functions 1 to 6 and one mode switch constant. These
 * constants add no behaviour of their own; they only lend the actions a second name.
 */
package solvato;

/**
 * The Hercules RMX function button actions under the name MixerController2 registers its handlers
 * with. HerculesConsoleBindings binds the strokes to SoundPlayerMidiAction, and each constant here
 * is that SoundPlayerMidiAction constant itself.
 */
public final class HerculesRmxMidiActions {

    /**
     * Only static constants; no instances are made.
     */
    private HerculesRmxMidiActions() {
    }

    /**
     * ON and OFF come in pairs, one pair per function number from 1 to 6.
     */
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_1_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_1_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_OFF;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_2_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_2_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_OFF;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_3_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_3_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_OFF;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_4_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_4_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_OFF;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_5_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_5_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_OFF;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_6_ON = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_ON;
    public static final SoundPlayerMidiAction ACTION_MIDI_FUNCTION_6_OFF = SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_OFF;
    /**
     * The only constant without an ON or OFF partner.
     */
    public static final SoundPlayerMidiAction ACTION_MIDI_SWITCH_FUNCTION_MODE = SoundPlayerMidiAction.ACTION_MIDI_SWITCH_FUNCTION_MODE;
}
