package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listens for mouse clicks on the website label and opens the website. */
final class WebsiteLinkListener extends MouseAdapter {

    @Override
    public final void mouseClicked(final MouseEvent event) {
        // Clicks on the lower transparent area open the website, during loading too.
        SplashWindow4.openWebsite();
    }
    
    /** Constructor. */
    WebsiteLinkListener(final SplashWindow4 owner) {
        splash = owner;
    }
    
    /** The reference to the splash window */
    private SplashWindow4 splash;

}
