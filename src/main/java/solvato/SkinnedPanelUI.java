/*
 * Panel UI delegate that paints a skin image as a panel's background and fixes the panel to that
 * image's size. The image URL must be set before the delegate is installed with setUI, because
 * installDefaults loads the images and sizes the panel during installation. In skinning debug mode
 * each instance fills its panel with its own random colour over the image.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class SkinnedPanelUI extends BasicPanelUI {

    private java.util.logging.Logger logger;
    private Skin2 skin;
    /**
     * Loaded from the matching path in installDefaults; it stays null if that path was unset when
     * the delegate was installed.
     */
    private ImageIcon backgroundIcon;
    private ImageIcon backgroundOnIcon;
    private URL backgroundPath;
    private URL backgroundOnPath;
    /**
     * Used for rendering the widget in its on-state
     */
    private boolean useAltBackground = false;
    /* some debug stuff*/

    private Color debugColor;
    private SystemPreferences preferences;

    public SkinnedPanelUI() {
        logger = Logger.getLogger(this.getClass().getName());
        preferences = SystemPreferences.getInstance();

        //My Skinning Debugmode
        if (preferences.isSkinningDebugMode()) {
            // Math.random()*1000 truncates to 0–999, and modulo 255 maps that to 0–254; for
            // example 0.5 gives 500 % 255 = 245.
            final int cr = (int) (Math.random() * 1000) % 255;
            final int cg = (int) (Math.random() * 1000) % 255;
            final int cb = (int) (Math.random() * 1000) % 255;
            debugColor = new Color(cr, cg, cb);
        }


    }

    @Override
    protected final void installDefaults(final JPanel p) {
        super.installDefaults(p);

        logger.info("Loading Images...");


        // waitForAll blocks until both images finish, so the icon dimensions read below are taken
        // only after loading ends.
        MediaTracker mediaTracker = new MediaTracker(p);

        if (backgroundPath != null) {
            backgroundIcon = ImageLoader.loadIcon(backgroundPath);
            mediaTracker.addImage(backgroundIcon.getImage(), 0);
            logger.fine("Loading Panel Background from " + backgroundPath);

        }


        if (backgroundOnPath != null) {
            backgroundOnIcon = ImageLoader.loadIcon(backgroundOnPath);
            mediaTracker.addImage(backgroundOnIcon.getImage(), 1);

        }

        try {
            // An interrupt is logged, and installation goes on with whatever has loaded.
            mediaTracker.waitForAll();
        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "Failed loading pics. bgPath=" + backgroundPath + " - bgPathOn=" + backgroundOnPath, ex);

        }

        // Without a background path, the panel keeps its existing sizes; an on-state image alone
        // does not size it.
        if (backgroundIcon == null) {
            logger.warning("UMPanelUI.bg is null! No skin loaded?");
            return;
        }


        // All four sizes take the image's dimensions, so a 200×120 image pins the panel at
        // 200×120.
        p.setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
        p.setPreferredSize(p.getSize());
        p.setMinimumSize(p.getSize());
        p.setMaximumSize(p.getSize());
    }

    private URL getBackgroundPath() {
        return backgroundPath;
    }

    private URL getBackgroundOnPath() {
        return backgroundOnPath;
    }

    /** Same as setBackgroundPath. */
    public final void setBackgroundImage(final URL newBgPath) {
        setBackgroundPath(newBgPath);
    }

    public final void setBackgroundPath(final URL newBgPath) {
        backgroundPath = newBgPath;
    }

    private void setBackgroundOnPath(final URL newBgOnPath) {
        backgroundOnPath = newBgOnPath;
    }

    private void setUseAltBackground(final boolean a) {
        useAltBackground = a;
    }

    @Override
    public final void paint(final Graphics g, final JComponent c) {
        super.paint(g, c);

        Graphics2D g2 = (Graphics2D) g;

        // In the on state only the on image is drawn, and nothing is drawn if it was not loaded;
        // the normal image is never a fallback.
        if (useAltBackground) {
            if (backgroundOnIcon != null) {
                g2.drawImage(backgroundOnIcon.getImage(), 0, 0, c);
            }
        } else if (backgroundIcon != null) {
            g2.drawImage(backgroundIcon.getImage(), 0, 0, c);
        }

        /* for my skinning debugging */
        if (preferences.isSkinningDebugMode()) {
            // The debug colour is opaque, so this fill covers the whole background image.
            g2.setColor(debugColor);
            g2.fillRect(0, 0, c.getWidth(), c.getHeight());
        }


    }

    public final ImageIcon getBackgroundIcon() {
        return backgroundIcon;
    }
}
