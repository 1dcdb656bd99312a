/*
 * A lazily created single window whose opacity is set once, through SwingUtils, from the static
 * value. It sizes itself to its image, paints the image at its top-left corner, and moves to the
 * anchor shifted by the origin. Because setAnchor reads the origin, setOrigin must be called
 * first.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import javax.swing.JWindow;

public final class OverlayWindow extends JWindow {
	
	private Image image;
	private Point anchor;
	private Point origin;
	public static float opacity=0.7f;
	public static OverlayWindow instance;
	boolean dropAllowed = false;
	public static OverlayWindow getInstance() {
		if (instance==null) {
			instance = new OverlayWindow();
		}
		return instance;
	}
	
	private OverlayWindow() {
		SwingUtils.setWindowOpacity(this, opacity);
	}
	
	private Image getImage() {
		return image;
	}

	public final void setImage(Image image) {
		this.image = image;
		if (image!=null)
		setSize(image.getWidth(null),image.getHeight(null));
		repaint();
	}
	
	private Point getAnchor() {
		return anchor;
	}

	public final void setAnchor(Point anchor) {
		this.anchor = anchor;
		// For example, anchor (120, 40) with origin x 20 moves the window to (100, 41), one pixel
		// below the anchor.
		final int x1 = 0+(anchor.x-origin.x);
		setLocation(x1, anchor.y+1);
	}

	private Point getOrigin() {
		return origin;
	}

	public final void setOrigin(Point origin) {
		this.origin = origin;
	}

	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		final Graphics2D g2d = (Graphics2D) g;
		if (image != null ) {
			g2d.drawImage(image, 0, 0, null);
		}
	}

	public final void setDropAllowed(boolean b) {
		dropAllowed=b;
	}

}
