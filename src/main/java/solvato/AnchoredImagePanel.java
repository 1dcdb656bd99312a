/*
 * Paints an image at a spot taken from an anchor point minus an origin offset, on a non-opaque
 * panel whose alpha is the shared OverlayWindow opacity.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import org.jdesktop.swingx.JXPanel;

public final class AnchoredImagePanel extends JXPanel {
	
	private Image image;
	private Point anchor;
	private Point origin;

	public AnchoredImagePanel() {
		setOpaque(false);
		setAlpha(OverlayWindow.opacity);
	}
	
	private Image getImage() {
		return image;
	}

	private void setImage(Image image) {
		this.image = image;
		repaint();
	}
	
	private Point getAnchor() {
		return anchor;
	}

	private void setAnchor(Point anchor) {
		this.anchor = anchor;
		repaint();
	}

	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2d = (Graphics2D) g;
		if (image != null && anchor!=null) {
			// For example, anchor (120, 40) with origin x 20 draws at (100, 35), so the image sits
			// 5 pixels above the anchor.
			final int x1 = 0+(anchor.x-origin.x);
			g2d.drawImage(image, x1, anchor.y-5, null);
		}
	}

	private Point getOrigin() {
		return origin;
	}

	private void setOrigin(Point origin) {
		this.origin = origin;
	}
}
