/*
 * Handles clicks on the splash window. A click inside its link area opens a fixed web page, and
 * any other click closes the splash.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

/**
 * Called if user clicks on SplashWindow.
 */
final class SplashClickListener extends MouseAdapter {
	private SplashWindow splash;

	SplashClickListener(SplashWindow splash) {
		this.splash = splash;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (splash.linkArea.contains(e.getPoint())) {
			URL url;
			try {
				url = new URL("http://www.vendor.example/index.php?uma=6");
				DesktopUtils.openUrl(url);
			} catch (MalformedURLException e1) {
				// A malformed URL is only logged; the splash window stays open.
				splash.logger.log(Level.WARNING, "", e1);
			}
			// Returning here keeps a link click from also disposing the splash window.
			return;
		}
		splash.dispose();
	}
}
