/*
 * Answers edition questions for the settings pages by asking the flags of NativeAudioPlayer.
 * Nothing is cached, so every call asks the engine again.
 */
package solvato;

/**
 * Which edition runs, as the settings pages ask it. The audio engine alone answers (see
 * NativeAudioPlayer); the edition codes are the engine's: 1 Basic, 2 Professional, 3 Free,
 * 4 Studio, 5 Home, 7 Pro VJ, 8 Pro VJ Demo, 9 Basic Demo, 10 Home Demo.
 */
public final class Edition {

    /**
     * Only static methods; there are no instances.
     */
    private Edition() {
    }

    /** True when the engine reports the edition with the given code; false for other codes. */
    public static boolean isEdition(int code) {
        // Code 6, and any code outside 1 to 10, falls to the default and gives false without
        // asking the engine; for example isEdition(6) is false.
        switch (code) {
        case 1: return NativeAudioPlayer.isBasic();
        case 2: return NativeAudioPlayer.isProfessional();
        case 3: return NativeAudioPlayer.isFree();
        case 4: return NativeAudioPlayer.isStudio();
        case 5: return NativeAudioPlayer.isHome();
        case 7: return NativeAudioPlayer.isProVj();
        case 8: return NativeAudioPlayer.isProVjDemo();
        case 9: return NativeAudioPlayer.isBasicDemo();
        case 10: return NativeAudioPlayer.isHomeDemo();
        default: return false;
        }
    }

    public static boolean isFreeEdition() {
        return NativeAudioPlayer.isFree();
    }

    public static boolean isBasicEdition() {
        return NativeAudioPlayer.isBasic();
    }

    /** The Home edition. */
    public static boolean isLiteEdition() {
        return NativeAudioPlayer.isHome();
    }

    /** Any demo edition (as the start counts them). */
    public static boolean isDemoEdition() {
        // True as soon as one of the four engine flags is set; the checks stop at the first true
        // one.
        return NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()
                || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHomeDemo();
    }
}
