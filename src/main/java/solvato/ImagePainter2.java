package solvato;

import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;

import org.jdesktop.swingx.painter.AbstractPainter;

/** A painter that paints an image, in each direction either at the image's own
 * size or at the size it is asked to paint.
 */
public final class ImagePainter2 extends AbstractPainter {
	private Image image;
	/**
	 * When true, the requested size is used in that direction; when false, the image's own size is
	 * used.
	 */
	private boolean naturalWidth = false;
	private boolean naturalHeight = false;
	private int height;
	private int width;
	
	/**
	 * 
	 * @return true to paint at the requested width, false to paint at the image's width
	 */
	private boolean isNaturalWidth() {
		return naturalWidth;
	}

	private void setNaturalWidth(final boolean isNaturalWidth) {
		this.naturalWidth = isNaturalWidth;
	}

	/**
	 * 
	 * @return true to paint at the requested height, false to paint at the image's height
	 */
	private boolean isNaturalHeight() {
		return naturalHeight;
	}


	private void setNaturalHeight(final boolean isNaturalHeight) {
		this.naturalHeight = isNaturalHeight;
	}

	/**
	 * Constructor with parameters
	 * @param imageUri The URI of the image to paint.
	 */
	private ImagePainter2( final URL imageUri ) {
		// The image size is read only once, here; getWidth(null) returns -1 while the size is not
		// yet known.
		image = ImageUtils.loadCachedImage( imageUri );

		width = image.getWidth(null);
		height = image.getHeight(null);
	}

	@Override
	protected void doPaint(final Graphics2D g2d, final Object component, final int theWidth,
			final int theHeight) {
		// For example, a 40x20 image asked to fill 100x30 with only naturalWidth set is drawn at
		// 100x20.
		int drawWidth = theWidth;
		
		if (!naturalWidth) {
			drawWidth = width;
		}
		
		int drawHeight = theHeight;
		
		if (!naturalHeight) {
			drawHeight = height;
		}
		
		g2d.drawImage(image, 0, 0, drawWidth, drawHeight, null);
	}
}
