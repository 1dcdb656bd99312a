/*
 * Swing panel UI that paints a background from a resizable bordered image, optionally with a
 * second, amber image over it. installDefaults builds a BorderedImage layer for the background URL
 * and, if set, one for the second URL, configured with the insets, bounds and the two offsets, and
 * it may size the panel to the background image. paint renders both layers again whenever the
 * panel size changes, draws the background, blends in the amber image in amber mode, and then
 * overlays it at the flash level while flashing. Flash state is driven through the flashing flag
 * and the level setters.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ImagePanelPainter extends BackgroundPanelUI implements ComponentListener
{
    private String text;
    private BorderedImage normalLayer;
    private BorderedImage pressedLayer;
    private Insets insets;
    private BufferedImage normalImage;
    private BufferedImage pressedImage;
    private Dimension lastSize;
    /**
     * When true, installDefaults also fixes the panel's minimum size at the background image's
     * size.
     */
    private boolean fixedMinimumSize;
    private Rectangle bounds;
    /**
     * offsetX is passed to the layers as the fill mode and offsetY as the overlay alignment.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Flash state set from outside; paintFlash reads the flashing flag and flashLevel.
     */
    private boolean flashing;
    private boolean flashIncreasing;
    private float flashLevel;
    
    public ImagePanelPainter()
    {
        this.text = "";
        this.lastSize = new Dimension(0, 0);
        this.offsetX = 0;
        this.offsetY = 0;
        this.insets = new Insets(10, 10, 10, 10);
        this.logger = Logger.getLogger(this.getClass().getName());
    }

    public ImagePanelPainter(final Insets insets) {
        this.text = "";
        this.lastSize = new Dimension(0, 0);
        this.offsetX = 0;
        this.offsetY = 0;
        this.insets = insets;
        this.logger = Logger.getLogger(this.getClass().getName());
    }
    
    private String getText() {
        return this.text;
    }
    
    private void setText(final String text) {
        this.text = text;
    }
    
    private Rectangle getBounds() {
        return this.bounds;
    }
    
    public final void setBounds(final Rectangle bounds) {
        this.bounds = bounds;
    }
    
    private int getOffsetX() {
        return this.offsetX;
    }

    /**
     * Renders again only on a change to a positive size.
     */
    @Override
    public final void componentResized(final ComponentEvent componentEvent) {
        this.updateImages();
    }

    @Override
    public final void componentMoved(final ComponentEvent componentEvent) {
    }

    @Override
    public final void componentShown(final ComponentEvent componentEvent) {
    }

    @Override
    public final void componentHidden(final ComponentEvent componentEvent) {
    }
    
    /**
     * Insets of the background layer, or null before a background layer exists.
     */
    private Insets getLayerInsets() {
        if (this.normalLayer != null) {
            return this.normalLayer.getInsets();
        }
        return null;
    }
    
    /**
     * URLs, insets, bounds and offsets set before this call shape the layers; afterwards only
     * setInsets and the offset setters reach existing layers.
     */
    @Override
    protected final void installDefaults(final JPanel panel) {
        this.panel = panel;
        this.logger.info("Loading Images...");
        if (this.backgroundUrl != null) {
            this.normalLayer = new BorderedImage(this.panel, this.insets, this.bounds);
            this.normalLayer.setFillMode(this.offsetX);
            this.normalLayer.setOverlayAlignment(this.offsetY);
            this.normalLayer.setImageUrl(this.backgroundUrl);
        }
        if (this.disabledBackgroundUrl != null) {
            this.pressedLayer = new BorderedImage(this.panel, this.insets, this.bounds);
            this.pressedLayer.setFillMode(this.offsetX);
            this.pressedLayer.setOverlayAlignment(this.offsetY);
            this.pressedLayer.setImageUrl(this.disabledBackgroundUrl);
        }
        Dimension imageSize;
        // The panel takes the background image's own size as its current and preferred size, and
        // as its minimum size when fixedMinimumSize is set.
        if (this.normalLayer != null && (imageSize = this.normalLayer.getImageSize()) != null) {
            panel.setSize(imageSize);
            panel.setPreferredSize(panel.getSize());
            if (this.fixedMinimumSize) {
                panel.setMinimumSize(imageSize);
            }
        }
        this.updateImages();
    }
    
    /**
     * With no panel or no background layer there is nothing to render, so the amber image is not
     * rendered either.
     */
    private void updateImages() {
        if (this.panel == null || this.normalLayer == null) {
            return;
        }
        final Dimension size = this.panel.getSize();
        // Example: a 0 by 0 size after creation followed by 300 by 200 renders both layers, while
        // repeated paints at 300 by 200 reuse the cached images.
        if ((this.lastSize == null || size.width != this.lastSize.width || size.height != this.lastSize.height) && size.width > 0 && size.height > 0) {
            if (this.normalLayer != null) {
                this.normalImage = this.normalLayer.renderImage(size);
            }
            if (this.pressedLayer != null) {
                this.pressedImage = this.pressedLayer.renderImage(size);
            }
        }
        // Stored even when rendering was skipped for zero size, so the next positive size still
        // counts as a change.
        this.lastSize = size;
    }
    
    /**
     * Calls updateImages first, so a resize is picked up even without componentResized.
     */
    @Override
    public final void paint(final Graphics graphics, final JComponent component) {
        this.updateImages();
        final Graphics2D graphics2D = (Graphics2D)graphics;
        // When the superclass reports initialized, the background is drawn first and the amber
        // image is blended over it.
        if (this.initialized) {
            if (this.normalImage != null) {
                graphics2D.drawImage(this.normalImage, 0, 0, component);
            }
            // Rule 3 is SRC_OVER, so the amber image is mixed over the background at the
            // superclass's alpha.
            graphics2D.setComposite(AlphaComposite.getInstance(3, this.alpha));
            if (this.disabled && this.pressedImage != null) {
                graphics2D.drawImage(this.pressedImage, 0, 0, component);
            }
            this.paintFlash(graphics2D, component);
        }
        else {
            // Otherwise amber mode shows only the amber image at full opacity and returns before
            // the flash overlay.
            if (this.disabled && this.pressedImage != null) {
                graphics2D.drawImage(this.pressedImage, 0, 0, component);
                return;
            }
            if (this.normalImage != null) {
                graphics2D.drawImage(this.normalImage, 0, 0, component);
            }
            this.paintFlash(graphics2D, component);
        }
    }

    /** While flashing, the second (amber) image is blended over at the flash level. */
    private void paintFlash(final Graphics2D graphics2D, final JComponent component) {
        // The positive-level check and Math.min keep the alpha within 0 to 1, the range
        // AlphaComposite accepts; for example, a level of 1.3 paints at full opacity.
        if (this.flashing && this.pressedImage != null && this.flashLevel > 0.0f) {
            graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(1.0f, this.flashLevel)));
            graphics2D.drawImage(this.pressedImage, 0, 0, component);
        }
    }
    
    /** The image painted as the background; takes effect when the UI is installed. */
    public final void setBackgroundImage(final URL url) {
        setBackgroundUrl(url);
    }

    /** The second image, shown in amber mode and blended over while flashing. */
    public final void setAmberBackgroundImage(final URL url) {
        setDisabledBackgroundUrl(url);
    }

    /** Whether the flash overlay is painted. */
    public final void setFlashing(final boolean flashing) {
        this.flashing = flashing;
    }

    /** Whether the flash is getting brighter (true) or fading. */
    public final void setFlashIncreasing(final boolean increasing) {
        this.flashIncreasing = increasing;
    }

    /** Opacity of the flash overlay, from 0 to 1. */
    public final void setFlashAlpha(final float alpha) {
        // Writes the same field as setLevel.
        this.flashLevel = alpha;
    }

    public final float getLevel() {
        return this.flashLevel;
    }

    public final void setLevel(final float level) {
        this.flashLevel = level;
    }

    /** Opacity at which the second image is blended over the first in amber mode. */
    public final void setFadeLevel(final float level) {
        setAlpha(level);
    }

    /**
     * Stores the insets for layers built later and pushes them to existing layers; the cached
     * images keep the old insets until the next size change renders them again.
     */
    public final void setInsets(final Insets insets) {
        this.insets = insets;
        if (this.normalLayer != null) {
            this.normalLayer.setInsets(insets);
        }
        if (this.pressedLayer != null) {
            this.pressedLayer.setInsets(insets);
        }
    }
    
    public final void setMinimumSizeFixed(final boolean fixedMinimumSize) {
        this.fixedMinimumSize = fixedMinimumSize;
    }
    
    /**
     * Sets the fill mode on both layers; as with setInsets, the change shows only after the next
     * render.
     */
    public final void setOffsetX(final int n) {
        this.offsetX = n;
        if (this.normalLayer != null) {
            this.normalLayer.setFillMode(n);
        }
        if (this.pressedLayer != null) {
            this.pressedLayer.setFillMode(n);
        }
    }
    
    /**
     * Sets the overlay alignment on both layers, with the same timing as setOffsetX.
     */
    public final void setOffsetY(final int n) {
        this.offsetY = n;
        if (this.normalLayer != null) {
            this.normalLayer.setOverlayAlignment(n);
        }
        if (this.pressedLayer != null) {
            this.pressedLayer.setOverlayAlignment(n);
        }
    }
}
