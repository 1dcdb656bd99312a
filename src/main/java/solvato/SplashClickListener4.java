package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Closes the splash on a click only in the done state; clicks during loading are ignored.
 */
final class SplashClickListener4 extends MouseAdapter {

    /** Closes the splash screen once loading is done. */
    @Override
    public final void mouseClicked(final MouseEvent event) {
        // 1 is the splash window's done state
        if (splash.state == 1) {
            splash.hideSplash();
        }
    }

    /** Constructor. */
    SplashClickListener4(final SplashWindow4 owner) {
        splash = owner;
    }

    // The reference to the splash screen.
    private SplashWindow4 splash;

}
