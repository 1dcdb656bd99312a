package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to Escape; hides the splash only after the done state is set, so loading can't be
 * dismissed.
 */
final class CloseSplashAction extends AbstractAction {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // 1 is the splash window's done state
        if (splash.state == 1) {
            splash.hideSplash();
        }
    }
    
    /** Constructor. */
    CloseSplashAction(final SplashWindow4 owner) {
        splash = owner;
    }

    // The reference to the splash screen.
    private SplashWindow4 splash;

}
