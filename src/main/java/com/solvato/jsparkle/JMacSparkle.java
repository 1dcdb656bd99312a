/*
 * Starts the native Sparkle updater, only on the Mac. It checks os.name, loads the bridge library
 * and then calls its native initializer.
 */
package com.solvato.jsparkle;

/**
 * The Sparkle software updater of the Mac, reached through its native bridge library
 * (JMacSparkle). Sparkle exists on the Mac only: elsewhere start() reports that it is not
 * available.
 */
public class JMacSparkle {

    private static final String LIBRARY = "JMacSparkle";

    /**
     * Starts Sparkle: it checks for updates in the background as the application bundle
     * configures it.
     *
     * @throws UnsupportedOperationException when not on the Mac
     * @throws Exception when the native bridge cannot be loaded
     */
    public void start() throws Exception {
        // os.name defaults to "" here, so a missing property counts as not Mac.
        if (!System.getProperty("os.name", "").toLowerCase().startsWith("mac")) {
            throw new UnsupportedOperationException("Sparkle updates are available on the Mac only");
        }
        try {
            System.loadLibrary(LIBRARY);
            initSparkle();
        } catch (UnsatisfiedLinkError e) {
            throw new Exception("the Sparkle bridge library " + LIBRARY + " is not available", e);
        }
    }

    private native void initSparkle();
}
