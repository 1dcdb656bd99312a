package solvato;

/**
 * The ShortcutAction actions under the name DenonMc6000MidiMapping binds its strokes to and
 * MidiDeckController2 registers its handlers with. Each constant is the ShortcutAction constant
 * itself, so a bound stroke finds its handler.
 */
public final class DenonMidiActions {

    private DenonMidiActions() {
    }

    public static final ShortcutAction ACTION_SP_SHIFT = ShortcutAction.ACTION_SP_SHIFT;
    public static final ShortcutAction ACTION_SP_CUEPOINT_1 = ShortcutAction.ACTION_SP_CUEPOINT_1;
    public static final ShortcutAction ACTION_SP_CUEPOINT_2 = ShortcutAction.ACTION_SP_CUEPOINT_2;
    public static final ShortcutAction ACTION_SP_CUEPOINT_3 = ShortcutAction.ACTION_SP_CUEPOINT_3;
    public static final ShortcutAction ACTION_SP_CUEPOINT_4 = ShortcutAction.ACTION_SP_CUEPOINT_4;
    public static final ShortcutAction ACTION_MASTER_START_STOP_RECORDING = ShortcutAction.ACTION_MASTER_START_STOP_RECORDING;
    public static final ShortcutAction ACTION_SWITCH_CUE_SAMPLER = ShortcutAction.ACTION_SWITCH_CUE_SAMPLER;
    public static final ShortcutAction ACTION_KNOB = ShortcutAction.ACTION_KNOB;
}
