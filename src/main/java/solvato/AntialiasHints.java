/*
 * A static helper that is never instantiated.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;

/**
 * The painting step the antialiased widgets and UIs share: the look-and-feel rendering hints are
 * added to the graphics when "um.antialiased" is set (a missing key reads as false).
 */
final class AntialiasHints {

    private AntialiasHints() {
    }

    /** @return g as a Graphics2D, with AppLookAndFeel.renderingHints added when "um.antialiased" is set */
    static Graphics2D apply(Graphics g) {
        // The cast needs g to be a Graphics2D; the hints go onto that same object, so the caller's
        // g keeps them for the rest of its painting.
        Graphics2D g2 = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        return g2;
    }
}
