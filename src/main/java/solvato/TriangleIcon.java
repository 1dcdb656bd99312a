/*
 * Swing icon that fills a triangle with the stored color inside a box of the stored size. The
 * direction code chooses the three corners: 2 points down, 3 right, 1 left, and any other value
 * up. Painting translates the given graphics to the icon's origin, fills the shape, then
 * translates back. The antialias hint set on those graphics stays set afterwards.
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
 * Icon that paints a filled triangle in one of four directions.
 */
public final class TriangleIcon
implements Icon {

	/* Options for the direction. */
	private static int DIRECTION_UP = 0;
	/**
	 * Only DIRECTION_LEFT, DIRECTION_DOWN and DIRECTION_RIGHT are tested in paintIcon; any other
	 * direction, 0 included, paints the upward shape.
	 */
	private static int DIRECTION_LEFT = 1;
	private static int DIRECTION_DOWN = 2;
	private static int DIRECTION_RIGHT = 3;


	/******************************************************************************************************************
	 * Fields
	 ******************************************************************************************************************
	 */
	/**
	 * size
	 */
	private Dimension size;
	/**
	 * color.
	 */
	public Color color;
	/**
	 * direction.
	 */
	private int direction;


	/******************************************************************************************************************
	 * Setter/Getter
	 ******************************************************************************************************************
	 */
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
	public final void setColor(final Color p_color) {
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
	 * getDirection
	 */
	private int getDirection() {
		return this.direction;
	}
	/**
	 * setDirection
	 * @param p_direction
	 */
	private void setDirection(final int p_direction) {
		this.direction = p_direction;
	}


	/******************************************************************************************************************
	 * Constructor
	 ******************************************************************************************************************
	 */
	/**
	 * TriangleIcon
	 * @param p_direction
	 * @param p_size
	 * @param p_color
	 */
	public TriangleIcon(final int p_direction, final Dimension p_size, final Color p_color){
		// No values are checked here; a null size makes painting and the size queries throw.
		this.direction = p_direction;
		this.size = p_size;
		this.color = p_color;
	}

	/**
	 * paintIcon
	 */
	@Override
	public final void paintIcon(final Component p_c, final Graphics p_g, final int p_x, final int p_y) {
		Graphics2D g2 = (Graphics2D)p_g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// These starting points are always replaced by one of the branches below.
		Point p1 = new Point(0,0);
		Point p2 = new Point(0,0);
		Point p3 = new Point(0,0);

		// Down: the top edge spans the width and the tip sits at bottom center; for a 10 by 8 size
		// the corners are (0,0), (10,0) and (5,8).
		if (this.direction == DIRECTION_DOWN){
			p1 = new Point(0, 0);
			p2 = new Point(this.size.width, 0);
			p3 = new Point(this.size.width / 2, this.size.height);
		}
		else if (this.direction == DIRECTION_RIGHT){
			p1 = new Point(0, 0);
			p2 = new Point(this.size.width, this.size.height / 2);
			p3 = new Point(0, this.size.height);
		}
		else if (this.direction == DIRECTION_LEFT){
			p1 = new Point(0, this.size.height / 2);
			p2 = new Point(this.size.width, 0);
			p3 = new Point(this.size.width, this.size.height);
		}
		else{
			p1 = new Point(this.size.width / 2, 0);
			p2 = new Point(this.size.width, this.size.height);
			p3 = new Point(0, this.size.height);
		}

		int xPoints[] = {p1.x, p2.x, p3.x};
		int yPoints[] = {p1.y, p2.y, p3.y};

		// The polygon is in icon-local coordinates, so the translate below places it at the
		// requested x and y.
		Polygon triangle = new Polygon(xPoints, yPoints, xPoints.length);

		g2.setColor(this.color);
		// This draws on the caller's graphics rather than a copy, so undoing the translation
		// afterwards restores the origin for the caller's later painting.
		g2.translate(p_x, p_y);
		g2.fillPolygon(triangle);
		g2.translate(-p_x, -p_y);
	}

	/**
	 * getIconWidth
	 */
	@Override
	public final int getIconWidth() {
		// Width and height come straight from the size given at construction.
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
