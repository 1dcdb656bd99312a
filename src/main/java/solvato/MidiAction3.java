/*
 * Aliases six EksMidiActions constants on one class so mappings can name them through MidiAction3
 * or its subclass. Each field holds the enum constant itself, so == or a map lookup with either
 * name matches the EksMidiActions value.
 */
package solvato;

/**
 * The EKS Otus actions under the name EksOtusMappings binds its strokes to. Each constant is the
 * EksMidiActions constant itself. MidiBrowserActions inherits this table.
 */
public class MidiAction3 {

    /**
     * Protected so MidiBrowserActions can extend the table; every member is static, so no instance
     * is needed.
     */
    protected MidiAction3() {
    }

    public static final EksMidiActions ACTION_MIDI_SCROLL_FA_TREE = EksMidiActions.ACTION_MIDI_SCROLL_FA_TREE;
    public static final EksMidiActions ACTION_MIDI_SCROLL_FA = EksMidiActions.ACTION_MIDI_SCROLL_FA;
    public static final EksMidiActions ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE = EksMidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE;
    public static final EksMidiActions ACTION_MIDI_LOAD_SELECTED_TRACK_FA = EksMidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA;
    public static final EksMidiActions ACTION_MIDI_SCROLL_PLAYLIST = EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST;
    public static final EksMidiActions ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER = EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER;
}
