/*
 * Passes feature numbers straight to the audio engine; nothing is cached, so every call asks the
 * engine again.
 */
package solvato;

/**
 * Asks the audio engine which features the running edition has ({@link NativeAudioPlayer}); the
 * engine alone answers.
 */
public final class FeatureManager {

    private FeatureManager() {
    }

    public static boolean isFeatureEnabled(int feature) {
        return NativeAudioPlayer.isFeatureEnabled(feature);
    }
}
