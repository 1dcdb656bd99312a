/*
 * Paints on a copy of the graphics and disposes the copy when done. The icon is centered in the
 * component, and the x and y passed to paintIcon are not used. The corners come from the stored
 * size, with the base along the top edge and the tip at bottom center.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Icon that paints a filled triangle centered in the component.
 */
public final class UpTriangleIcon
implements Icon {

	/**
	 * size
	 */
	private Dimension size;
	/**
	 * color
	 */
	private Color color;
	/**
	 * active
	 */
	private boolean active;

	
	/**
	 * getColor
	 */
	private Color getColor() {
		return this.color;
	}
	/**
	 * setColor
	 * @param p_color
	 */
	private void setColor(final Color p_color) {
		this.color = p_color;
	}
	
	/**
	 * getSize
	 */
	private Dimension getSize() {
		return this.size;
	}
	/**
	 * setSize
	 * @param p_size
	 */
	private void setSize(final Dimension p_size) {
		this.size = p_size;
	}
	
	/**
	 * isActive
	 */
	private boolean isActive() {
		return this.active;
	}
	/**
	 * setActive
	 * @param p_active
	 */
	private void setActive(final boolean p_active) {
		this.active = p_active;
	}


	/**
	 * UpTriangleIcon
	 * @param p_active
	 * @param p_size
	 * @param p_color
	 */
	private UpTriangleIcon(final boolean p_active, final Dimension p_size, final Color p_color){
		// The constructor is private, so instances can only be made inside this class.
		this.active = p_active;
		this.size = p_size;
		this.color = p_color;
	}

	/**
	 * paintIcon
	 */
	@Override
	public final void paintIcon(final Component p_comp, final Graphics p_g, final int p_x, final int p_y) {
		// Working on a copy means the translate and the antialias hint below leave the caller's
		// graphics unchanged.
		Graphics2D g2 = (Graphics2D)p_g.create();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Point p1 = new Point(0,0);
		Point p2 = new Point(this.size.width, 0);
		Point p3 = new Point(this.size.width / 2, this.size.height);

		// The points are listed tip first; the order only sets the winding, and the filled shape
		// is the same.
		int xPoints[] = {p3.x, p2.x, p1.x};
		int yPoints[] = {p3.y, p2.y, p1.y};

		Polygon triangle = new Polygon(xPoints, yPoints, xPoints.length);

		// Centering example: a 100 by 40 component with a 10 by 8 icon shifts the origin by (45,
		// 16).
		g2.translate(
				(((p_comp.getWidth() / 2) - (getIconWidth()/2))), 
				(((p_comp.getHeight() / 2) - (getIconHeight()/2))));
		
		g2.setColor(this.color);
		g2.fillPolygon(triangle);
		
		// Release resources
		g2.dispose();
	}

	/**
	 * getIconWidth
	 */
	@Override
	public final int getIconWidth() {
		return this.size.width;
	}
	/**
	 * getIconHeight
	 */
	@Override
	public final int getIconHeight() {
		return this.size.height;
	}
}
