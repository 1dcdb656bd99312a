/*
 * Swing button UI that draws the button from resizable bordered images, one per state, and paints
 * its text on top with a SwingX TextPainter. installDefaults must run first: it keeps the button
 * and builds a BorderedImage layer for each configured URL, so URLs, padding, bounds and fill mode
 * set later miss existing layers. updateImages caches one rendered image per layer and rebuilds
 * them when paint or componentResized sees a size other than lastSize, and paint picks the image
 * for the button's state. Listeners added in installListeners pass text, font and foreground
 * changes to the text painter. In animated mode a 150 ms one-shot timer defers the full render to
 * ImageRefreshWorker.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.TextPainter;

public final class ImageButtonPainter extends ImageToggleButtonUI3 implements ComponentListener
{
    /**
     * Indexes 0, 1 and 2 match the layer numbers that updateLayer's switch accepts for the normal,
     * pressed and rollover layers.
     */
    private static int NORMAL_INDEX = 0;
    private static int SELECTED_INDEX = 1;
    private static int ROLLOVER_INDEX = 2;
    private static boolean debugEnabled = false;
    /**
     * Border insets handed to each BorderedImage when installDefaults creates it; the no-argument
     * constructor uses 10 on every side.
     */
    private Insets padding;
    /**
     * Set by installDefaults; paint returns at once while it is null, and the refresh worker reads
     * its size for the background render.
     */
    AbstractButton button;
    /**
     * Size the cached images were last checked against; it starts at 0 by 0, so the first positive
     * size triggers a render.
     */
    private Dimension lastSize;    
    /**
     * Cached renderings, package-private so ImageRefreshWorker can replace them from its
     * background render.
     */
    BufferedImage normalImage;
    BufferedImage pressedImage;
    BufferedImage rolloverImage;
    private BufferedImage disabledImage;
    /**
     * Created lazily on the first animated update; it fires once per start, so each restart pushes
     * the full render a further 150 ms out.
     */
    private Timer repaintTimer;
    /**
     * Starts false, so updateImages takes the branch that renders every layer synchronously.
     */
    private boolean animated;
    /**
     * Created in installDefaults; package-private so the font and foreground listeners can update
     * it directly.
     */
    TextPainter textPainter;
    /**
     * Each layer exists only if its URL was set when installDefaults ran, so any of them may be
     * null.
     */
    BorderedImage normalLayer;
    BorderedImage pressedLayer;
    BorderedImage rolloverLayer;
    private BorderedImage disabledLayer;
    private Rectangle bounds;
    /**
     * Passed as the fill mode of every layer built in installDefaults.
     */
    private int layerValue;
    /**
     * Extra space beyond the button margin, taken from the text area and added to the preferred
     * size; it is read at paint time, so a change applies on the next paint.
     */
    private Insets contentInsets;
    /**
     * Kept so uninstallListeners can remove the same instances that were registered.
     */
    private PropertyChangeListener fontListener;
    private PropertyChangeListener foregroundListener;
    private PropertyChangeListener textListener;
    private float opacity;
    private float scale;
    private float ratio;

    public ImageButtonPainter()
    {
        this.lastSize = new Dimension(0, 0);
        this.animated = false;
        this.layerValue = 0;
        this.contentInsets = new Insets(0, 0, 0, 0);
        this.padding = new Insets(10, 10, 10, 10);
    }

    /**
     * Same defaults as the no-argument constructor, except that the layer padding is chosen by the
     * caller.
     */
    public ImageButtonPainter(final Insets padding) {
        this.lastSize = new Dimension(0, 0);
        this.animated = false;
        this.layerValue = 0;
        this.contentInsets = new Insets(0, 0, 0, 0);
        this.padding = padding;
    }
    
    private BorderedImage getNormalLayer() {
        return this.normalLayer;
    }
    
    private Insets getPadding() {
        return this.padding;
    }
    
    /**
     * Only layers built by a later installDefaults receive the new padding.
     */
    public final void setPadding(final Insets padding) {
        this.padding = padding;
    }
    
    private Insets getContentInsets() {
        return this.contentInsets;
    }
    
    public final void setContentInsets(final Insets contentInsets) {
        this.contentInsets = contentInsets;
    }
    
    private Rectangle getBounds() {
        return this.bounds;
    }
    
    /**
     * Passed to each BorderedImage constructor in installDefaults; layers built earlier keep the
     * old value.
     */
    public final void setBounds(final Rectangle bounds) {
        this.bounds = bounds;
    }
    
    private int getLayerValue() {
        return this.layerValue;
    }
    
    private void setLayerValue(final int layerValue) {
        this.layerValue = layerValue;
    }
    
    public final TextPainter getTextPainter() {
        return this.textPainter;
    }
    
    private boolean isAnimated() {
        return this.animated;
    }
    
    private void setAnimated(final boolean animated) {
        this.animated = animated;
    }
    
    /**
     * URLs are read only in installDefaults, so set them before the UI is installed on the button.
     */
    @Override
    public final void setNormalUrl(final URL normalUrl) {
        this.normalUrl = normalUrl;
    }

    @Override
    public final void setPressedUrl(final URL pressedUrl) {
        this.pressedUrl = pressedUrl;
    }

    @Override
    public final void setSelectedUrl(final URL selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    /**
     * Unforced, so the images are rendered again only if the size actually changed since the last
     * check.
     */
    @Override
    public final void componentResized(final ComponentEvent componentEvent) {
        this.updateImages(false);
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
     * layer is 0, 1 or 2. Any other value changes no layer, but the images are still
     * re-rendered even if the size is unchanged.
     */
    private void updateLayer(final int layer, final boolean hueAdjust, final float factor) {
        switch (layer) {
            case 0: {
                this.normalLayer.setHueAdjust(hueAdjust, factor);
                break;
            }
            case 1: {
                this.pressedLayer.setHueAdjust(hueAdjust, factor);
                break;
            }
            case 2: {
                this.rolloverLayer.setHueAdjust(hueAdjust, factor);
                break;
            }
        }
        // Forced because a hue change alters the output even when the size is unchanged.
        this.updateImages(true);
    }
    
    /**
     * force renders even when the size is unchanged, and even at zero width or height.
     * lastSize is updated in every case, so the next paint or resize compares against this size.
     */
    private void updateImages(final boolean force) {
        final Dimension size;
        // Example: with lastSize 0 by 0, a 120 by 40 button renders; a second unforced call at 120
        // by 40 only stores the size.
        if ((size = this.button.getSize()).width != this.lastSize.width || size.height != this.lastSize.height || force) {
            if ((size.width > 0 && size.height > 0) || force) {
                // The animated branch replaces only the image for the state now showing, through
                // scaleImage; the other images keep their previous size until the timer's full
                // render.
                if (this.animated) {
                    if (this.button.getModel().isPressed() || this.button.getModel().isSelected()) {
                        this.pressedImage = this.pressedLayer.scaleImage(size);
                    }
                    else if (this.button.getModel().isRollover()) {
                        this.rolloverImage = this.rolloverLayer.scaleImage(size);
                    }
                    else {
                        this.normalImage = this.normalLayer.scaleImage(size);
                    }
                    // full re-render happens in the background shortly after the last resize
                    if (this.repaintTimer == null) {
                        this.repaintTimer = new Timer(0, new ImageRefreshListener(this));
                        this.repaintTimer.setInitialDelay(150);
                        this.repaintTimer.setRepeats(false);
                    }
                    // Stopping and then restarting resets the 150 ms delay, so a stream of resizes
                    // yields one background render after the last of them.
                    this.repaintTimer.stop();
                    this.repaintTimer.restart();
                }
                else {
                    // The non-animated branch renders every layer that exists, synchronously on
                    // the calling thread.
                    if (this.normalLayer != null) {
                        this.normalImage = this.normalLayer.renderImage(size);
                    }
                    if (this.pressedLayer != null) {
                        this.pressedImage = this.pressedLayer.renderImage(size);
                    }
                    if (this.rolloverLayer != null) {
                        this.rolloverImage = this.rolloverLayer.renderImage(size);
                    }
                    if (this.disabledLayer != null) {
                        this.disabledImage = this.disabledLayer.renderImage(size);
                    }
                }
            }
        }
        // Stored even when nothing was rendered, as at zero size, so the same size is not tried
        // again until it changes.
        this.lastSize = size;
    }
    
    /**
     * Same state-dependent rendering as updateImages, but always at the given size, with no size
     * comparison and no lastSize update.
     */
    private void renderImages(final Dimension dimension) {
        if (this.animated) {
            if (this.button.getModel().isPressed() || this.button.getModel().isSelected()) {
                this.pressedImage = this.pressedLayer.scaleImage(dimension);
            }
            else if (this.button.getModel().isRollover()) {
                this.rolloverImage = this.rolloverLayer.scaleImage(dimension);
            }
            else {
                this.normalImage = this.normalLayer.scaleImage(dimension);
            }
            if (this.repaintTimer == null) {
                this.repaintTimer = new Timer(0, new ImageRefreshListener(this));
                this.repaintTimer.setInitialDelay(150);
                this.repaintTimer.setRepeats(false);
            }
            this.repaintTimer.stop();
            this.repaintTimer.restart();
        }
        else {
            if (this.normalLayer != null) {
                this.normalImage = this.normalLayer.renderImage(dimension);
            }
            if (this.pressedLayer != null) {
                this.pressedImage = this.pressedLayer.renderImage(dimension);
            }
            if (this.rolloverLayer != null) {
                this.rolloverImage = this.rolloverLayer.renderImage(dimension);
            }
            if (this.disabledLayer != null) {
                this.disabledImage = this.disabledLayer.renderImage(dimension);
            }
        }
    }
    
    /**
     * Animated half of renderImages: scales the current state's image now and restarts the 150 ms
     * timer for the full background render.
     */
    private void scheduleAnimatedRender(final Dimension dimension) {
        if (this.button.getModel().isPressed() || this.button.getModel().isSelected()) {
            this.pressedImage = this.pressedLayer.scaleImage(dimension);
        }
        else if (this.button.getModel().isRollover()) {
            this.rolloverImage = this.rolloverLayer.scaleImage(dimension);
        }
        else {
            this.normalImage = this.normalLayer.scaleImage(dimension);
        }
        if (this.repaintTimer == null) {
            this.repaintTimer = new Timer(0, new ImageRefreshListener(this));
            this.repaintTimer.setInitialDelay(150);
            this.repaintTimer.setRepeats(false);
        }
        this.repaintTimer.stop();
        this.repaintTimer.restart();
    }
    
    /**
     * Non-animated half of renderImages: renders each existing layer at the given size.
     */
    private void renderAllLayers(final Dimension dimension) {
        if (this.normalLayer != null) {
            this.normalImage = this.normalLayer.renderImage(dimension);
        }
        if (this.pressedLayer != null) {
            this.pressedImage = this.pressedLayer.renderImage(dimension);
        }
        if (this.rolloverLayer != null) {
            this.rolloverImage = this.rolloverLayer.renderImage(dimension);
        }
        if (this.disabledLayer != null) {
            this.disabledImage = this.disabledLayer.renderImage(dimension);
        }
    }
    
    /**
     * Fills the pressed image from the normal layer, so after this call the pressed and normal
     * states look the same.
     */
    private void renderPressedLayer(final Dimension dimension) {
        this.pressedImage = this.normalLayer.renderImage(dimension);
    }

    /**
     * Adds the button margin and content insets to the base preferred size, and returns the base
     * size unchanged when the margin is null. Example: base 80 by 30, margin 14 left and right and
     * 2 top and bottom, zero content insets, gives 108 by 34. Reads this.button, so
     * installDefaults must have run.
     */
    @Override
    public final Dimension getPreferredSize(final JComponent component) {
        final Dimension preferredSize = super.getPreferredSize(component);
        Insets margin;
        if ((margin = this.button.getMargin()) != null) {
            preferredSize.width += margin.left + margin.right + this.contentInsets.left + this.contentInsets.right;
            preferredSize.height += margin.top + margin.bottom + this.contentInsets.top + this.contentInsets.bottom;
        }
        return preferredSize;
    }

    /**
     * Must run before painting or listener events, because the rest of the class reads the button,
     * layers and text painter set up here.
     */
    @Override
    public final void installDefaults(final AbstractButton abstractButton) {
        this.button = abstractButton;
        // The images supply the whole look, so Swing's own background, border and focus painting
        // are switched off.
        abstractButton.setContentAreaFilled(false);
        abstractButton.setOpaque(false);
        abstractButton.setBorderPainted(false);
        abstractButton.setFocusPainted(false);
        this.logger.finer("Loading Images...");
        if (this.normalUrl != null) {
            this.logger.finer("Loading Button Image nonpressed from " + this.normalUrl);
        }
        if (this.pressedUrl != null) {
            this.logger.finer("Loading Button Image pressed from " + this.pressedUrl);
        }
        if (this.selectedUrl != null) {
            this.logger.finer("loading Button Image selected from " + this.selectedUrl);
        }
        if (this.disabledSelectedUrl != null) {
            this.logger.finer("loading Button Image disabled selected from " + this.disabledSelectedUrl);
        }
        // Rollover tracking is switched on only when there is a rollover image to show.
        if (this.rolloverUrl != null) {
            this.logger.finer("loading Button Image focus from " + this.rolloverUrl);
            this.button.setRolloverEnabled(true);
        }
        else {
            this.button.setRolloverEnabled(false);
        }
        if (this.normalUrl != null) {
            this.normalLayer = new BorderedImage(this.button, this.padding, this.bounds);
            this.normalLayer.setFillMode(this.layerValue);
            this.normalLayer.setImageUrl(this.normalUrl);
        }
        // The pressed layer, which paint draws for both the pressed and the selected state, is
        // built from the selected URL.
        if (this.selectedUrl != null) {
            this.pressedLayer = new BorderedImage(this.button, this.padding, this.bounds);
            this.pressedLayer.setFillMode(this.layerValue);
            this.pressedLayer.setImageUrl(this.selectedUrl);
        }
        if (this.rolloverUrl != null) {
            this.rolloverLayer = new BorderedImage(this.button, this.padding, this.bounds);
            this.rolloverLayer.setFillMode(this.layerValue);
            this.rolloverLayer.setImageUrl(this.rolloverUrl);
        }
        if (this.disabledUrl != null) {
            this.disabledLayer = new BorderedImage(this.button, this.padding, this.bounds);
            this.disabledLayer.setFillMode(this.layerValue);
            this.disabledLayer.setImageUrl(this.disabledUrl);
        }
        Dimension imageSize;
        // When the normal image reports a size, the button takes that size and it becomes the
        // preferred size, so layout starts at the image's natural size.
        if (this.normalLayer != null && (imageSize = this.normalLayer.getImageSize()) != null) {
            this.button.setSize(imageSize);
            this.button.setPreferredSize(this.button.getSize());
        }
        this.textPainter = new TextPainter();
        this.textPainter.setFillPaint(this.button.getForeground());
        this.textPainter.setFont(this.button.getFont());
        // The text painter must exist before updateText, which writes into it.
        this.updateText();
        // When the button has a border, its insets pad the text painter's text.
        if (this.button.getBorder() != null) {
            this.textPainter.setInsets(this.button.getBorder().getBorderInsets(abstractButton));
        }
        // First render at the button's current size; at 0 by 0 nothing is rendered until paint or
        // a resize sees a real size.
        this.updateImages(false);
    }
    
    /**
     * Copies the button's current text into the text painter; called from installDefaults and by
     * the text and font listeners.
     */
    final void updateText() {
        final String text;
        this.textPainter.setText(text = this.button.getText());
    }
    
    /**
     * Unforced, so it renders again only after a size change.
     */
    private void refreshImages() {
        this.updateImages(false);
    }
    
    /**
     * The three listener instances are kept in fields so uninstallListeners can remove exactly
     * these.
     */
    @Override
    protected final void installListeners(final AbstractButton abstractButton) {
        super.installListeners(abstractButton);
        this.textListener = new TextChangeListener(this);
        this.foregroundListener = new ForegroundChangeListener2(this);
        this.fontListener = new FontChangeListener(this);
        abstractButton.addPropertyChangeListener("text", this.textListener);
        abstractButton.addPropertyChangeListener("foreground", this.foregroundListener);
        abstractButton.addPropertyChangeListener("font", this.fontListener);
    }
    
    /**
     * Creates the listener instances without registering them on any button.
     */
    private void createListeners() {
        this.textListener = new TextChangeListener(this);
        this.foregroundListener = new ForegroundChangeListener2(this);
        this.fontListener = new FontChangeListener(this);
    }
    
    /**
     * Draws at most one state image at the origin, then the text.
     */
    @Override
    public final void paint(final Graphics graphics, final JComponent component) {
        // Nothing can be drawn before installDefaults has stored the button.
        if (this.button == null) {
            return;
        }
        // Catches size changes that arrived without a componentResized call.
        if (component.getWidth() != this.lastSize.width || component.getHeight() != this.lastSize.height) {
            this.updateImages(false);
        }
        final Graphics2D graphics2D = (Graphics2D)graphics;
        // The disabled state comes before every other state; with no disabled image the background
        // stays empty rather than falling back to another image.
        if (!this.button.isEnabled()) {
            if (this.disabledImage != null) {
                graphics2D.drawImage(this.disabledImage, null, 0, 0);
            }
        }
        else if (this.button.getModel().isSelected() || this.button.getModel().isPressed()) {
            // Selected and pressed share the pressed image; with none, nothing is drawn for these
            // states, while rollover without an image falls through to the normal image.
            if (this.pressedImage != null) {
                graphics2D.drawImage(this.pressedImage, null, 0, 0);
            }
        }
        else if (this.button.getModel().isRollover() && this.rolloverImage != null) {
            graphics2D.drawImage(this.rolloverImage, null, 0, 0);
        }
        else if (this.normalImage != null) {
            graphics2D.drawImage(this.normalImage, null, 0, 0);
        }
        // Text is painted only when the button has a margin, since the text area is measured from
        // it.
        if (this.button.getMargin() != null) {
            final Rectangle textBounds;
            // Translating lets the text painter draw in its own box starting at 0,0; translating
            // back leaves later painting on this Graphics unshifted.
            graphics2D.translate((textBounds = this.computeTextBounds(component)).x, textBounds.y);
            this.textPainter.paint(graphics2D, null, textBounds.width, textBounds.height);
            graphics2D.translate(-textBounds.x, -textBounds.y);
        }
        // Keeps the size just painted for the next comparison.
        this.lastSize = component.getSize();
    }
    
    /**
     * Returns the component area minus the margin and content insets on each side. Example: a 100
     * by 40 component with margin 2 top and bottom and 14 left and right, and zero content insets,
     * gives x 14, y 2, width 72, height 36.
     */
    private Rectangle computeTextBounds(final JComponent component) {
        final Rectangle rectangle;
        (rectangle = new Rectangle()).width = component.getWidth() - this.button.getMargin().left - this.contentInsets.left - this.button.getMargin().right - this.contentInsets.right;
        rectangle.height = component.getHeight() - this.button.getMargin().top - this.contentInsets.top - this.button.getMargin().bottom - this.contentInsets.bottom;
        rectangle.x = this.button.getMargin().left + this.contentInsets.left;
        rectangle.y = this.button.getMargin().top + this.contentInsets.top;
        return rectangle;
    }
    
    /**
     * Sets the rollover URL, which is read only when installDefaults builds the layers.
     */
    private void setFocusUrl(final URL rolloverUrl) {
        this.rolloverUrl = rolloverUrl;
    }
    
    private void setLayerOpacity(final int layer, final float opacity) {
    }
    
    /**
     * Removes the same listener instances that installListeners added, after the superclass has
     * removed its own.
     */
    @Override
    protected final void uninstallListeners(final AbstractButton abstractButton) {
        super.uninstallListeners(abstractButton);
        abstractButton.removePropertyChangeListener("font", this.fontListener);
        abstractButton.removePropertyChangeListener("text", this.textListener);
        abstractButton.removePropertyChangeListener("foreground", this.foregroundListener);
    }
}
