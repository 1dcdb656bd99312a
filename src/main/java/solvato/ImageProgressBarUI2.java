package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/*
 * UI for a progress bar which is drawn with two images (inactive, active).
 */
public final class ImageProgressBarUI2 extends BasicProgressBarUI
{

    private URL inactiveImageUrl;
    private URL activeImageUrl;
    private ImageIcon inactiveIcon;
    private ImageIcon activeIcon;
    private boolean loadingFlag;
    private Logger logger;

    /**
     * Creates a new ImageProgressBarUI2 object.
     */

    public ImageProgressBarUI2()
    {
        super();
        loadingFlag = false;
        logger = Logger.getLogger(getClass().getName());

        // The bar is drawn as one continuous image rather than separate cells.
        setCellLength(1);
        setCellSpacing(0);
    }

    /**
     * Loads both images and sizes the progress bar to the active image.
     */
    @Override
    protected final void installDefaults()
    {
        super.installDefaults();

        logger.finer("Loading Images...");
        MediaTracker mediatracker = new MediaTracker(progressBar);

        logger.finer("Loading bar image inactive from " + String.valueOf(inactiveImageUrl));
        inactiveIcon = new ImageIcon(inactiveImageUrl);
        mediatracker.addImage(inactiveIcon.getImage(), 0);

        logger.finer("Loading bar image active from " + String.valueOf(activeImageUrl));
        activeIcon = new ImageIcon(activeImageUrl);
        mediatracker.addImage(activeIcon.getImage(), 1);
        try {
            mediatracker.waitForAll();
        }
        catch (InterruptedException interruptedexception) {
            // An interrupt is logged and sizing continues with whatever dimensions are available.
            logger.log(Level.WARNING, "", interruptedexception);
        }
        // wider than high: horizontal, otherwise vertical
        if (inactiveIcon.getIconWidth() > inactiveIcon.getIconHeight()) {
            // 0 and 1 are the SwingConstants HORIZONTAL and VERTICAL values. An image wider than
            // it is high gives a horizontal bar.
            progressBar.setOrientation(0);
        } else {
            progressBar.setOrientation(1);
        }

        // Minimum, maximum and preferred sizes all match the active image, so layouts cannot
        // stretch the bar.
        progressBar.setSize(activeIcon.getIconWidth(), activeIcon.getIconHeight());
        progressBar.setMinimumSize(progressBar.getSize());
        progressBar.setMaximumSize(progressBar.getSize());
        progressBar.setPreferredSize(progressBar.getSize());
        progressBar.setBorderPainted(false);
    }

    private int getRange()
    {
        return progressBar.getMaximum() - progressBar.getMinimum();
    }

    @Override
    protected final int getCellLength()
    {
        return 1;
    }

    @Override
    protected final int getCellSpacing()
    {
        return 1;
    }

    @Override
    public final void paint(Graphics g, JComponent jcomponent)
    {
        if (progressBar.isIndeterminate()) {
            // Indeterminate mode shows only the inactive image over the basic painting.
            paintIndeterminate(g, jcomponent);
        } else {
            paintDeterminate(g, jcomponent);
        }
    }

    /**
     * Paints the inactive image and the active image clipped to the progress.
     *
     * @param g          graphics to paint on
     * @param jcomponent the progress bar component
     */
    @Override
    public final void paintDeterminate(Graphics g, JComponent jcomponent)
    {
        // The basic painter runs first, and both images are drawn over its output.
        super.paintDeterminate(g, jcomponent);

        // The inactive image is the full background. The active image is drawn over it only inside
        // the clip.
        inactiveIcon.paintIcon(jcomponent, g, 0, 0);
        // getPercentComplete is 0.0 to 1.0. Truncating to whole percent moves the clip in 1%
        // steps; for example, 0.456 gives 45.
        double d = progressBar.getPercentComplete();
        if (progressBar.getOrientation() == 1) {
            int l = (int) (d * 100) * jcomponent.getHeight() / 100;
            // Vertical fill grows from the bottom. At 45% with height 200, l is 90 and the lowest
            // 90 pixels are clipped in.
            g.clipRect(0, jcomponent.getHeight() - l, jcomponent.getWidth(), l);
        } else {
            int l = (int) (d * 100) * jcomponent.getWidth() / 100;
            // The horizontal clip keeps the left l pixels. At 45% with width 300, l is
            // 135 and the clip is 135 pixels wide.
            g.clipRect(0, 0, l, jcomponent.getHeight());
        }

        activeIcon.paintIcon(jcomponent, g, 0, 0);
    }

    @Override
    public final void paintIndeterminate(Graphics g, JComponent jcomponent)
    {
        super.paintIndeterminate(g, jcomponent);
        inactiveIcon.paintIcon(jcomponent, g, 0, 0);
    }

    public final void setInactiveImageUrl(URL url)
    {
        inactiveImageUrl = url;
    }

    public final void setActiveImageUrl(URL url)
    {
        activeImageUrl = url;
    }
}
