/*
 * Switches the splash window to a hand cursor while the pointer is over its link area and restores
 * the default cursor everywhere else.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Called when mouse is moved over splashscreen.
 */
final class SplashMotionListener extends MouseMotionAdapter {
	private SplashWindow splash;

	SplashMotionListener(SplashWindow splash) {
		this.splash = splash;
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
		// Uses the same linkArea rectangle as the click listener, so the hand cursor marks exactly
		// where a click opens the link.
		if (splash.linkArea.contains(e.getPoint())) {
			splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			splash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
