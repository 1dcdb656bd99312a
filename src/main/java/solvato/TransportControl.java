/*
 * Wraps the mixer's fading panel. The static getMixerInstance returns the panel itself, and the
 * lazily created singleton answers whether automix is selected by asking that panel on each call.
 */
package solvato;

/**
 * The mixer's transport for automatic mixing: the fading panel of the mixer (automix on or off,
 * fading mode and duration). {@link #getMixerInstance()} is that panel; {@link #getInstance()}
 * answers whether automix is on.
 */
public final class TransportControl {

    /**
     * Created on the first getInstance call.
     */
    private static TransportControl instance;

    private TransportControl() {
    }

    /** The fading panel of the mixer. */
    public static FadingPanel2 getMixerInstance() {
        return FadingPanel2.getMixerInstance();
    }

    /**
     * Synchronized so that callers racing on the first call still get a single instance.
     */
    public static synchronized TransportControl getInstance() {
        if (instance == null) {
            instance = new TransportControl();
        }
        return instance;
    }

    /** True while automix is selected on the mixer's fading panel. */
    public final boolean isAutomixSelected() {
        // Nothing is cached, so the answer always follows the panel's current selection.
        return getMixerInstance().isAutomixSelected();
    }

    /** Same as {@link #isAutomixSelected()}: the transport runs the mix. */
    public final boolean isEnabled() {
        return isAutomixSelected();
    }
}
