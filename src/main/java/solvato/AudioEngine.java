/*
 * Gives the rest of the program one static entry point into the native engine. Every static method
 * forwards unchanged to the matching NativeAudioPlayer call, so results, nulls and errors are the
 * engine's own. Instances are players that add snippet queuing to AudioData. Two answers are
 * derived from the edition checks, isFreeVersion and isTrialVersion. openFile and closeFile work
 * as a pair on the handle the engine returns.
 */
package solvato;

import java.nio.IntBuffer;

/**
 * The audio engine: the static calls into it (editions and features, sound cards, master levels,
 * files opened for analysis) and, as an instance, one of its players. Every call goes to
 * {@link NativeAudioPlayer}, which is the engine's player.
 */
public abstract class AudioEngine extends AudioData {

    /**
     * Queues a piece of the loaded track, from startPos to endPos, to be played next.
     */
    public abstract long addPlaybackSnippet(long startPos, long endPos);

    /**
     * The feature number is defined by the engine and passed through unchanged.
     */
    public static boolean isFeatureEnabled(final int feature) {
        return NativeAudioPlayer.isFeatureEnabled(feature);
    }

    public static boolean isStudio() {
        return NativeAudioPlayer.isStudio();
    }

    public static boolean isProVjDemo() {
        return NativeAudioPlayer.isProVjDemo();
    }

    public static boolean isProVj() {
        return NativeAudioPlayer.isProVj();
    }

    public static boolean isHome() {
        return NativeAudioPlayer.isHome();
    }

    public static boolean isHomeDemo() {
        return NativeAudioPlayer.isHomeDemo();
    }

    public static boolean isBasic() {
        return NativeAudioPlayer.isBasic();
    }

    public static boolean isBasicDemo() {
        return NativeAudioPlayer.isBasicDemo();
    }

    public static boolean isProfessional() {
        return NativeAudioPlayer.isProfessional();
    }

    public static boolean isFree() {
        return NativeAudioPlayer.isFree();
    }

    /**
     * True for the free edition.
     */
    public static boolean isFreeVersion() {
        // The same test as isFree, kept under a second name.
        return NativeAudioPlayer.isFree();
    }

    /**
     * True for the demo editions (the codes the product name calls "Demo": Pro, Pro VJ, Basic and
     * Home demo).
     */
    public static boolean isTrialVersion() {
        // Short-circuits at the first edition check that holds; an edition that is none of the
        // four gives false.
        return NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()
                || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHomeDemo();
    }

    public static String[] getSoundcardsParsed() {
        return NativeAudioPlayer.getSoundcardsParsed();
    }

    public static int[] getUniqueSoundcardIndexes() {
        return NativeAudioPlayer.getUniqueSoundcardIndexes();
    }

    public static String[] getRecorderDevices() {
        return NativeAudioPlayer.getRecorderDevices();
    }

    public static IntBuffer getMasterLevels() {
        return NativeAudioPlayer.getMasterLevels();
    }

    /**
     * The returned long is the handle to pass to closeFile once the analysis is done; nothing in
     * this class closes it on its own.
     */
    public static long openFile(final String filePath) {
        return NativeAudioPlayer.openFile(filePath);
    }

    public static long closeFile(final long file) {
        return NativeAudioPlayer.closeFile(file);
    }
}
