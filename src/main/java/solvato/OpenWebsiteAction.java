package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the website. */
final class OpenWebsiteAction extends AbstractAction {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // Bound to Enter; opens the website in any state, unlike Escape.
        SplashWindow4.openWebsite();
    }

    /** Constructor. */
    OpenWebsiteAction(final SplashWindow4 owner) {
        splash = owner;
    }

    // The reference to the splash screen.
	private SplashWindow4 splash;
}
