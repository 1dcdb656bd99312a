/*
 * Paints a panel with a background image loaded from a URL, or an alternate image while it is
 * marked disabled. The URLs must be set before installDefaults runs, because the images are loaded
 * only there. Once loaded, the normal image fixes the panel's size. paint draws the image that
 * matches the disabled flag at the panel's top-left corner, over the basic panel painting.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

/** Look and Feel of background panels.
 * 
 *
 */
public class BackgroundPanelUI extends BasicPanelUI {
	protected Logger logger;
	private Image backgroundImage;
	private Image disabledBackgroundImage;
	protected URL backgroundUrl;
	protected URL disabledBackgroundUrl;
	/**
	 * Read on each paint. Changing it through setDisabled does not trigger a repaint by itself.
	 */
	protected boolean disabled = false;
	private Color backgroundColor;
	protected JPanel panel;
	protected boolean initialized = false;
	protected float alpha = 1f;
	private ImageBorder border;
	private URL pendingUrl;
	private Insets borderInsets;

	public final float getAlpha() {
		return alpha;
	}

	public final void setAlpha(final float alpha) {
		this.alpha = alpha;
	}

	private boolean isInitialized() {
		return initialized;
	}

	/**
	 * Marks the panel as initialized; the argument is ignored.
	 */
	public final void setInitialized(final boolean initialized) {
		this.initialized = true;
	}
	
	public BackgroundPanelUI() {
		super();
		logger = Logger.getLogger(this.getClass().getName());
	}

	@Override
	protected void installDefaults(final JPanel theBackgroundPanel) {
		this.panel = theBackgroundPanel;
		super.installDefaults(theBackgroundPanel);

		// Without a background URL nothing is loaded, not even the disabled image, and only an
		// info message is logged.
		if (backgroundUrl != null) {
			logger.fine("Loading Panel Background from " + backgroundUrl);
			backgroundImage = ImageLoader.loadImage(backgroundUrl);

			// The disabled image is loaded only together with a normal image. If it stays null, a
			// disabled panel paints no image at all.
			if (disabledBackgroundUrl != null) {
				disabledBackgroundImage = ImageLoader.loadImage(disabledBackgroundUrl);
			}

			// A failed load leaves the size as it was. Otherwise preferred, minimum and maximum
			// all take the image size, so a 200 by 80 image holds the panel at 200 by 80 in
			// layouts that honour those sizes.
			if (backgroundImage != null) {
				final int imageWidth = backgroundImage.getWidth(null);
				final int imageHeight = backgroundImage.getHeight(null);
				theBackgroundPanel.setSize(imageWidth, imageHeight);
				theBackgroundPanel.setPreferredSize(theBackgroundPanel.getSize());
				theBackgroundPanel.setMinimumSize(theBackgroundPanel.getSize());
				theBackgroundPanel.setMaximumSize(theBackgroundPanel.getSize());
			}
		} else {
			logger.info("bg path null for panel " + theBackgroundPanel);
		}
	}

	private URL getBackgroundUrl() {
		return backgroundUrl;
	}

	private URL getDisabledBackgroundUrl() {
		return disabledBackgroundUrl;
	}

	/** Set the URL the background image is loaded from.
	 * 
	 * @param u the URL to load the image from.
	 */
	public final void setBackgroundUrl(final URL u) {
		backgroundUrl = u;
	}
	
	public final void setDisabledBackgroundUrl(final URL backgroundUrl) {
		this.disabledBackgroundUrl = backgroundUrl;
	}

	private ImageBorder getBorder() {
		return border;
	}

	/** Creates an image border for the given owner.
	 * 
	 */
	public final void setBorderImage(final Component theOwner, final URL pathname, 
			final Insets borderInsets) {
		// Each call builds a new border from the owner, URL and insets, replacing any earlier one.
		border = new ImageBorder(theOwner, pathname, borderInsets);
	}
	
	/**
	 * 
	 * @param isDisabled If true, use the disabled background.
	 */
	public final void setDisabled(final boolean isDisabled) {
		disabled = isDisabled;
	}

	@Override
	public void paint(final Graphics g, final JComponent c) {
		// The basic panel painting runs first, so the image lands on top of it.
		super.paint(g, c);
		final Graphics2D g2d = (Graphics2D) g;

		if (disabled) {
			if( disabledBackgroundImage != null ) {
				// Drawn at the origin at its own size. The component is passed as the image
				// observer, so it repaints as a still-loading image arrives.
				g2d.drawImage( disabledBackgroundImage, 0, 0, c );
			}
		} else {
			if (backgroundImage != null) {
				g2d.drawImage(backgroundImage, 0, 0, c);
			}
		}
	}

	private Image getBackgroundImage() {
		return backgroundImage;
	}

}
