/*
 * Static pass-throughs to NativeAudioPlayer's edition checks; the private constructor keeps the
 * class from being instantiated.
 */
package solvato;

/**
 * Edition questions as the artist cover panel asks them; the audio engine answers
 * ({@link NativeAudioPlayer}).
 */
public final class SolvaToContext {

    private SolvaToContext() {
    }

    public static boolean isHome() {
        return NativeAudioPlayer.isHome();
    }

    public static boolean isHomeDemo() {
        return NativeAudioPlayer.isHomeDemo();
    }
}
