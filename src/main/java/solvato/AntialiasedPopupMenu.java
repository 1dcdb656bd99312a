/*
 * A popup menu that decides on antialiasing from the look-and-feel default "um.antialiased" read
 * through UIManager. It takes its hints from AppLookAndFeel rather than from Theme and
 * SystemPreferences.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * A JPopupMenu that paints antialiased when "um.antialiased" is set.
 * @see JPopupMenu
 */
public final class AntialiasedPopupMenu extends javax.swing.JPopupMenu {

    static {
        String[] c = {"176848435", "/52nACwyRnaoOHP9PPpIdYmRlbyh9p9U"};
        // Loading the class runs Licence.validateLicence on the two strings before any popup can
        // be constructed.
        Licence.validateLicence(c[0], c[1]);
    }
    
    public AntialiasedPopupMenu() {
    }

    private AntialiasedPopupMenu(String title) {
        super(title);
    }

    private static void initialize() {
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // UIManager.getBoolean yields false when the key is absent or not a Boolean, so painting
        // then keeps the incoming hints.
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }

        super.paintComponent(g2);
    }
}
