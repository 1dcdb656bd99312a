/*
 * Metal button UI that skins a button with images loaded from URLs and enlarged by a factor of 1.5
 * before use. installDefaults loads each non-null URL, passes the image through scaleImage, wraps
 * it in an ImageIcon for its state and sizes the button to the scaled normal image. scaleImage
 * blocks until the scaled image is ready, using a MediaTracker bound to MainWindow2's instance.
 * The URLs are held in fields that installDefaults reads.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Must know the url's of the different button states.
 */
public final class ScaledImageButtonUI extends MetalButtonUI {

    private Logger logger;
    private URL normalUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    private Image normalImage;
    private Image pressedImage;
    private Image disabledSelectedImage;
    private Image selectedImage;
    /**
     * The constructor fixes these values: scaling is on, with factor 1.5.
     */
    private boolean scaleImages;
    private double scaleFactor;

    public ScaledImageButtonUI() {
        this.scaleImages = true;
        this.scaleFactor = 1.5;
        this.logger = Logger.getLogger(this.getClass().getName());
    }

    @Override
    public final void installDefaults(final AbstractButton button) {
        super.installDefaults(button);

        this.logger.finer("Loading Images...");
        if (this.normalUrl != null) {
            this.logger.finer("Loading Button Image nonpressed from "
                    + this.normalUrl);

            // ImageIcon waits for the image to load, so its width and height are known when
            // scaleImage reads them.
            this.normalImage = new ImageIcon(this.normalUrl).getImage();

            if (this.scaleImages) {
                this.normalImage = scaleImage(this.normalImage);
            }
            // Sizes come from the scaled image: a 40x20 source gives a 60x30 button.
            button.setSize(this.normalImage.getWidth(null),
                    this.normalImage.getHeight(null));
        }

        if (this.pressedUrl != null) {
            this.logger.finer("Loading Button Image pressed from "
                    + this.pressedUrl);

            this.pressedImage = new ImageIcon(this.pressedUrl).getImage();

            if (this.scaleImages) {
                this.pressedImage = scaleImage(this.pressedImage);
            }
        }

        if (this.selectedUrl != null) {
            this.logger.finer("loading Button Image selected from "
                    + this.selectedUrl);

            this.selectedImage = new ImageIcon(this.selectedUrl).getImage();

            if (this.scaleImages) {
                this.selectedImage = scaleImage(this.selectedImage);
            }
            // When selectedUrl is null, any selected icon the button already has is left in place;
            // the disabled-selected icon below behaves the same way.
            button.setSelectedIcon(new ImageIcon(this.selectedImage));
        }

        if (this.disabledSelectedUrl != null) {
            this.logger.finer("loading Button Image disabled selected from "
                    + this.disabledSelectedUrl);

            this.disabledSelectedImage =
                    new ImageIcon(this.disabledSelectedUrl).getImage();
            if (this.scaleImages) {
                this.disabledSelectedImage =
                        scaleImage(this.disabledSelectedImage);
            }
            button.setDisabledSelectedIcon(new ImageIcon(this.disabledSelectedImage));
        }
        // fit the button to the image size
        button.setMinimumSize(button.getSize());
        // Min, max and preferred all equal the scaled size, so layouts that honor them keep the
        // button at exactly the image size.
        button.setMaximumSize(button.getSize());
        button.setPreferredSize(button.getSize());
        // Both images stay null when their URL was never set, so the button's own icons are kept
        // in that case.
        if (this.normalImage != null) {
            button.setIcon(new ImageIcon(this.normalImage));
        }
        if (this.pressedImage != null) {
            button.setPressedIcon(new ImageIcon(this.pressedImage));
        }
        // Only the border is switched off; the content area is still filled.
        button.setBorderPainted(false);
    }

    /**
     * Multiplies the width by scaleFactor and derives the height from the aspect ratio, so
     * proportions hold. Then it waits until the scaled image is produced. For 100x40 at 1.5, the
     * width is 150 and the height is 150/2.5 = 60. The int casts truncate: 33x11 gives 49.5 and
     * 16.5, so 49x16.
     */
    private Image scaleImage(final Image image) {

        // A null image is passed back unchanged.
        if (image == null) {
            return image;
        }

        // Do the scaling.
        final double sourceWidth = image.getWidth(null);
        final double sourceHeight = image.getHeight(null);
        final double imageAspectRatio =
                sourceWidth / sourceHeight;
        final double theScaleFactor = this.scaleFactor;
        final double scaledWidth  = sourceWidth * theScaleFactor;
        final double scaledHeight = scaledWidth / imageAspectRatio;

        final Image scaledImage = image.getScaledInstance(
                (int) scaledWidth,
                (int) scaledHeight,
                Image.SCALE_DEFAULT);
        // MediaTracker needs a component to track against. waitForAll blocks the calling thread
        // until the scaled image is complete.
        final MediaTracker tracker = new MediaTracker(MainWindow2.getInstance());
        tracker.addImage(scaledImage, 0);
        // An interrupt only ends the wait early; the scaled image is returned either way.
        try {
            // Wait until the image has been loaded.
            tracker.waitForAll();
        } catch (InterruptedException ie) {
        }
        return scaledImage;
    }

    /**
     * Paints nothing, so no focus rectangle is drawn.
     * @param graphics the context for drawing.
     * @param button the button to paint this on.
     *
     * @param viewRect the viewing rectangle.
     * @param textRect the text rectangle.
     * @param iconRect the icon rectangle.
     */
    @Override
    protected final void paintFocus(
            final Graphics graphics,
            final AbstractButton button,
            final Rectangle viewRect,
            final Rectangle textRect,
            final Rectangle iconRect) {
    }

    /**
     * Set the URL for the normal button state image.
     * @param url the url.
     */
    private void setNormalUrl(final URL url) {
        this.normalUrl = url;
    }

    /**
     * Set the pressed URL.
     * @param url the url.
     */
    private void setPressedUrl(final URL url) {
        this.pressedUrl = url;
    }

    /**
     * Set the disabled selected URL.
     * @param url the URL.
     */
    private void setDisabledSelectedUrl(final URL url) {
        this.disabledSelectedUrl = url;
    }

    /**
     * Set the selected URL.
     * @param url the URL.
     */
    private void setSelectedUrl(final URL url) {
        this.selectedUrl = url;
    }

}
