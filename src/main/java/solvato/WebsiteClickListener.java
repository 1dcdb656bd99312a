/*
 * Opens the website when the popup is clicked inside countdownBounds, the region CursorListener
 * marks with a hand cursor.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class WebsiteClickListener extends MouseAdapter {
    private ActivationWindow window;

    WebsiteClickListener(ActivationWindow activationWindow) {
        super();
        window = activationWindow;
    }
    @Override
    public final void mouseClicked(MouseEvent evt) {
        // The point is in window coordinates: a click at (400, 400) opens the site, while one at
        // (400, 300) is ignored.
        if (window.countdownBounds.contains(evt.getPoint())) {
            try {
                DesktopUtils.openUrl(new URL(
                    "http://www.vendor.example?uma=7")); //$NON-NLS-1$
            } catch (MalformedURLException e) {
                // A malformed URL is only logged.
                window.logger.log(Level.WARNING, "", e);
            }
        }
    }
}
