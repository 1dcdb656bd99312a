package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI that paints its track and thumb from images.
 */
public final class ImageScrollBarUI extends BasicScrollBarUI {

    private ImageIcon thumbIcon;
    private ImageIcon thumbOnIcon;
    private ImageIcon trackIcon;
    private URL thumbUrl;
    private URL thumbOnUrl;
    private URL focusUrl;
    private URL trackUrl;
    /**
     * Read by paintThumb to choose the "on" image, and set by ImageTrackListener.
     */
    boolean hovered = false;
    private Logger log;

    /**
     * True if the thumb is currently being dragged.
     */
    boolean dragging = false;


    public ImageScrollBarUI() {
        super();
        log = Logger.getLogger(this.getClass().getName());
    }


    /**
     * Loads the track and thumb images and sizes the track and thumb from them.
     */
    protected final void installDefaults() {
        // The base defaults run first because they also assign the thumb sizes. The image-based
        // sizes below must come after so they are not overwritten.
        super.installDefaults();
        log.info("Loading Images...");
        log.info("Loading BarSearch Track background from " + this.trackUrl);
        // The URLs are read only here, so the setters must be called before this UI is installed
        // on a scroll bar.
        this.trackIcon = new ImageIcon(this.trackUrl);
        log.info("Loading BarSearch Thumb from " + this.thumbUrl);
        this.thumbIcon = ImageLoader.loadIcon(this.thumbUrl);
        log.info("Loading BarSearch Thumb On from " + this.thumbOnUrl);
        this.thumbOnIcon = ImageLoader.loadIcon(this.thumbOnUrl);
        this.trackRect.height = this.trackIcon.getIconHeight();
        this.trackRect.width = this.trackIcon.getIconWidth();
        // The thumb is sized to its image, and the minimum and maximum share one Dimension object.
        // For a 12x40 image the thumb stays 12x40 whatever the visible range.
        this.thumbRect = new Rectangle(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
        this.maximumThumbSize = new Dimension(this.thumbRect.width, this.thumbRect.height);
        this.minimumThumbSize = this.maximumThumbSize;
    }


    /*
         * (non-Javadoc)
         * @see javax.swing.plaf.basic.BasicScrollBarUI#createTrackListener()
         */
    /**
     * Creates the track listener that tracks hovering and dragging of the thumb.
     */
    protected final TrackListener createTrackListener() {
        // Replaces the base listener so that hover and drag state reach the flags used when
        // painting.
        ImageTrackListener trackListener = new ImageTrackListener(this);
        return trackListener;
    }


    /*
         * (non-Javadoc)
         * @see javax.swing.plaf.basic.BasicScrollBarUI#paintThumb(java.awt.Graphics, javax.swing.JComponent, java.awt.Rectangle)
         */
    /**
     * Draws the scrollbar thumb.
     */
    protected final void paintThumb(Graphics g, JComponent c, Rectangle trackBounds) {
        // A disabled scroll bar draws no thumb at all.
        if (!c.isEnabled()) {
            return;
        }
        ImageIcon curThumbIcon = thumbIcon;
        if (hovered) {
            curThumbIcon = thumbOnIcon;
        }
        // The rectangle passed here is the thumb bounds. The origin is shifted to its corner and
        // restored afterwards so later painting is not offset.
        g.translate(trackBounds.x, trackBounds.y);
        scrollbar.getOrientation();
        curThumbIcon.paintIcon(scrollbar, g, 0, 0);
        g.translate(-trackBounds.x, -trackBounds.y);
    }


    /*
         * (non-Javadoc)
         * @see javax.swing.plaf.basic.BasicScrollBarUI#paintTrack(java.awt.Graphics, javax.swing.JComponent, java.awt.Rectangle)
         */
    /**
     * Draw the track for the track area.
     */
    protected final void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        // The track image is drawn once at its natural size, not stretched or tiled to the bounds.
        trackIcon.paintIcon(c, g, trackBounds.x, trackBounds.y);
    }


    /**
     * @return the thumbUrl
     */
    private URL getThumbUrl() {
        return this.thumbUrl;
    }


    /**
     * @param thumbUrl the thumbUrl to set
     */
    public final void setThumbUrl(URL thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


    /**
     * @return the focusUrl
     */
    private URL getFocusUrl() {
        return this.focusUrl;
    }


    /**
     * @param focusUrl the focusUrl to set
     */
    private void setFocusUrl(URL focusUrl) {
        this.focusUrl = focusUrl;
    }


    /**
     * @return the thumbOnUrl
     */
    private URL getThumbOnUrl() {
        return this.thumbOnUrl;
    }


    /**
     * @param thumbOnUrl the thumbOnUrl to set
     */
    public final void setThumbOnUrl(URL thumbOnUrl) {
        this.thumbOnUrl = thumbOnUrl;
    }


    /**
     * @param trackUrl the trackUrl to set
     */
    public final void setTrackUrl(URL trackUrl) {
        this.trackUrl = trackUrl;
    }

    /** Track listener that keeps the hover and drag flags for painting. */
    static final class ImageTrackListener extends BasicScrollBarUI.TrackListener {

        private ImageScrollBarUI scrollUi;


        ImageTrackListener(ImageScrollBarUI scrollUi) {
            // TrackListener is an inner class, so it must be bound to this UI as its enclosing
            // instance.
            scrollUi.super();
            this.scrollUi = scrollUi;
        }


        public final void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            scrollUi.dragging = false;
            // On release, the hover image is dropped only if the pointer is off the thumb.
            if (!scrollUi.thumbRect.contains(e.getPoint())) {
                scrollUi.hovered = false;
                scrollUi.scrollbar.repaint();
            }
        }


        public final void mousePressed(MouseEvent e) {
            super.mousePressed(e);
        }


        public final void mouseDragged(MouseEvent e) {
            super.mouseDragged(e);
        }


        public final void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            scrollUi.hovered = true;
            scrollUi.scrollbar.repaint();
        }


        public final void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            // While dragging, leaving the bar keeps the hover image shown.
            if (!scrollUi.dragging) {
                scrollUi.hovered = false;
                scrollUi.scrollbar.repaint();
            }
        }
    }
}
