/*
 * Constant aliases: each field holds the EksAction constant of the same name, so code that
 * registers handlers under these names registers them under the constants the bindings use. There
 * are go-to constants for cue points 1 to 4 and delete constants for the same four.
 */
package solvato;

/**
 * The Hercules cue point actions under the name MixerController2 registers its handlers with.
 * HerculesMidiMapping binds the strokes to EksAction, and each constant here is that EksAction
 * constant itself.
 */
public final class HerculesMidiActions {

    /**
     * Only static constants; no instances are made.
     */
    private HerculesMidiActions() {
    }

    /**
     * Go to, or set, cue points 1 to 4.
     */
    public static final EksAction ACTION_SP_CUEPOINT_1 = EksAction.ACTION_SP_CUEPOINT_1;
    public static final EksAction ACTION_SP_CUEPOINT_2 = EksAction.ACTION_SP_CUEPOINT_2;
    public static final EksAction ACTION_SP_CUEPOINT_3 = EksAction.ACTION_SP_CUEPOINT_3;
    public static final EksAction ACTION_SP_CUEPOINT_4 = EksAction.ACTION_SP_CUEPOINT_4;
    /**
     * Delete cue points 1 to 4.
     */
    public static final EksAction ACTION_SP_CUEPOINT_1_DELETE = EksAction.ACTION_SP_CUEPOINT_1_DELETE;
    public static final EksAction ACTION_SP_CUEPOINT_2_DELETE = EksAction.ACTION_SP_CUEPOINT_2_DELETE;
    public static final EksAction ACTION_SP_CUEPOINT_3_DELETE = EksAction.ACTION_SP_CUEPOINT_3_DELETE;
    public static final EksAction ACTION_SP_CUEPOINT_4_DELETE = EksAction.ACTION_SP_CUEPOINT_4_DELETE;
}
