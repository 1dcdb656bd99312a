package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.border.AbstractBorder;

/** A border that paints an image rendered at the size of the painted area.
 * The image is rendered again only when that size changes.
 */
@SuppressWarnings("serial")
public final class ImageBorder extends AbstractBorder {
	private BufferedImage image;
	/**
	 * Both start at 0, so a first paint at zero size renders nothing and leaves image null.
	 */
	private int cachedWidth = 0;
	private int cachedHeight = 0;
	private BorderedImage scaler;
	private Component owner;

	public ImageBorder(final Component theOwner, final URL theUrl, final java.awt.Insets edgeWidth) {
		scaler = new BorderedImage(theOwner, edgeWidth);
		scaler.setImageUrl(theUrl);
		scaler.setFillMode(0);
	}

	@Override
	public Rectangle getInteriorRectangle(Component c, int x, int y, int width, int height) {
		return super.getInteriorRectangle(c, x, y, width, height);
	}

	@Override
	public Insets getBorderInsets( final Component c ) {
		return super.getBorderInsets( c );
	}

	@Override
	public void paintBorder( final Component c, final Graphics g, int x, int y, int width, int height ) {
		final Graphics2D g2 = (Graphics2D) g;

		// Check size
		if (cachedWidth != width || cachedHeight != height) {
			// Render the image at the new size
			final Dimension imageSize = new Dimension(width, height);
			// Rendering happens only when the painted size differs from the last one; the same
			// size reuses the cached image.
			image = scaler.renderImage(imageSize);
		}

		// Paint image
		if (image != null) {
			g2.drawImage(image, null, 0, 0);
		}

		// Record size
		cachedWidth = width;
		cachedHeight = height;		
	}
}
