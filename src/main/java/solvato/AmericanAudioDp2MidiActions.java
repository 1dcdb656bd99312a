/*
 * Gives the DP2 mapping code its own names for the four sample player row actions. Each constant
 * is the very same MidiSamplePlayerAction object, so comparing with == or using these as map keys
 * matches MidiSamplePlayerAction's own constants.
 */
package solvato;

/**
 * The DP2 sample player row actions under the name MidiSamplePlayerController registers its
 * handlers with. MidiKeymapAmericanAudioDp2 binds the strokes to MidiSamplePlayerAction, and each
 * constant here is that MidiSamplePlayerAction constant itself.
 */
public final class AmericanAudioDp2MidiActions {

    /**
     * No instances; only the constants are used.
     */
    private AmericanAudioDp2MidiActions() {
    }

    public static final MidiSamplePlayerAction ACTION_MIDI_SAMPLEPLAYER_ROW_0 = MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_0;
    public static final MidiSamplePlayerAction ACTION_MIDI_SAMPLEPLAYER_ROW_1 = MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_1;
    public static final MidiSamplePlayerAction ACTION_MIDI_SAMPLEPLAYER_ROW_2 = MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_2;
    public static final MidiSamplePlayerAction ACTION_MIDI_SAMPLEPLAYER_ROW_3 = MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_3;
}
