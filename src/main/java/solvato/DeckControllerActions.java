/*
 * Re-exports a fixed set of ShortcutAction constants as static fields, so code can name them
 * through this class or through its subclasses. Each field holds the ShortcutAction constant of
 * the same name, so the field here and the one in ShortcutAction are the same object and compare
 * equal with ==. That identity is what lets a handler registered under one name match a stroke
 * bound under the other. The class holds no state and no behaviour beyond these constants.
 */
package solvato;

/**
 * The ShortcutAction actions under the name DenonSc2000Controller registers its pad handlers
 * with. Each constant is the ShortcutAction constant itself. ExtendedActionIds and
 * DenonMidiActions inherit this table.
 */
public class DeckControllerActions {

    /**
     * Protected so that subclasses can extend the table and inherit its constants; an instance
     * carries nothing.
     */
    protected DeckControllerActions() {
    }

    /**
     * Field order carries no meaning, since each field simply aliases its namesake in
     * ShortcutAction.
     */
    public static final ShortcutAction ACTION_SP_SHIFT = ShortcutAction.ACTION_SP_SHIFT;
    public static final ShortcutAction ACTION_SP_CUEPOINT_1 = ShortcutAction.ACTION_SP_CUEPOINT_1;
    public static final ShortcutAction ACTION_SP_CUEPOINT_2 = ShortcutAction.ACTION_SP_CUEPOINT_2;
    public static final ShortcutAction ACTION_SP_CUEPOINT_3 = ShortcutAction.ACTION_SP_CUEPOINT_3;
    public static final ShortcutAction ACTION_SP_CUEPOINT_4 = ShortcutAction.ACTION_SP_CUEPOINT_4;
    public static final ShortcutAction ACTION_MASTER_START_STOP_RECORDING = ShortcutAction.ACTION_MASTER_START_STOP_RECORDING;
    public static final ShortcutAction ACTION_SWITCH_CUE_SAMPLER = ShortcutAction.ACTION_SWITCH_CUE_SAMPLER;
    public static final ShortcutAction ACTION_KNOB = ShortcutAction.ACTION_KNOB;
    public static final ShortcutAction ACTION_CHANGE_DECK = ShortcutAction.ACTION_CHANGE_DECK;
    public static final ShortcutAction ACTION_SP_CUEPOINT_5 = ShortcutAction.ACTION_SP_CUEPOINT_5;
    public static final ShortcutAction ACTION_SP_SWITCH_MANUAL_AUTO_LOOP = ShortcutAction.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP;
    public static final ShortcutAction ACTION_SP_LOOPBUTTON_1 = ShortcutAction.ACTION_SP_LOOPBUTTON_1;
    public static final ShortcutAction ACTION_SP_LOOPBUTTON_2 = ShortcutAction.ACTION_SP_LOOPBUTTON_2;
    public static final ShortcutAction ACTION_SP_LOOPBUTTON_3 = ShortcutAction.ACTION_SP_LOOPBUTTON_3;
    public static final ShortcutAction ACTION_FA_FOCUS_TO_FA_TREE = ShortcutAction.ACTION_FA_FOCUS_TO_FA_TREE;
    public static final ShortcutAction ACTION_FA_FOCUS_TO_FA_TABLE = ShortcutAction.ACTION_FA_FOCUS_TO_FA_TABLE;
}
