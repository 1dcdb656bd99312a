package solvato;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws one hand around a spindle point. Angle zero points right, and since screen y grows
 * downwards, a growing angle turns the hand clockwise.
 */
final class ClockHand {

	private static int	defaultLength	= 30;
	private static int	defaultWidth	= 1;

	boolean visible = true;
	private int	length = 50;
	private Color	colour;
	int width			= 1;

	/**
	 * Returns the current colour of this hand. By default, the hand will be
	 * black.
	 * 
	 * @return the current colour of this hand
	 */
	private Color getColor() {
		// With no colour set, the hand reports black, and that default is stored on first read.
		if (colour == null) {
			colour = Color.black;
		}
		return colour;
	}

	/**
	 * Sets the hand colour to that specified. Specifying <code>null</code>
	 * will result in a NullPointerException being thrown.
	 * 
	 * @param c the hand colour
	 * 
	 * @throws NullPointerException if <code>c == null</code>
	 */
	public final void setColor(Color c) {
		if (c == null) {
			throw new NullPointerException();
		} else {
			colour = c;
		}
	}

	/**
	 * Returns the current length of this hand.
	 * 
	 * @return the current length of this hand
	 */
	private int getLength() {
		return length;
	}

	/**
	 * Sets the hand length to that specified. If <code>length</code> is
	 * negative, an IllegalArgumentException will be thrown.
	 * 
	 * @param length desired hand length
	 * 
	 * @throws IllegalArgumentException if <code>length &lt; 0</code>
	 */
	public final void setLength(int length) {
		// Zero is accepted here, while width must be at least one.
		if (length < 0) {
			throw new IllegalArgumentException(
			" bad length = " + length);
		} else {
			this.length = length;
		}
	}

	/**
	 * Returns the current width of this hand.
	 * 
	 * @return the current width of this hand.
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * Sets the hand width to that specified. If <code>w</code> is not positive,
	 * an IllegalArgumentException will be thrown.
	 * 
	 * @param w desired hand width
	 * 
	 * @throws IllegalArgumentException if <code>w &lt;= 0</code>
	 */
	public final void setWidth(int w) {
		if (w > 0)
			width = w;
		else
			throw new IllegalArgumentException(
					" width =" + w);
	}

	/**
	 * Whether or not <code>x</code> is strictly greater than zero.
	 * 
	 * @param x value to check
	 * 
	 * @return <code>true</code> iff x > 0, otherwise <code>false</code>
	 */
	private static boolean isPositive(int x) {
		return x > 0;
	}

	/**
	 * Returns whether this hand will be visible when it is painted.
	 * 
	 * @return <code>true</code> iff the hand is visible, otherwise
	 *         <code>false</code>
	 */
	private boolean isVisible() {
		return visible;
	}

	/**
	 * Instructs this hand as to whether or not it should be visible when it is
	 * painted. The default is <code>true</code>.
	 * 
	 * @param visible <code>true</code> iff the hand is to be visible, otherwise
	 *        <code>false</code>
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Whether or not <code>angle</code> is a valid hand angle. Hand angles must be
	 * between zero and 2 * PI.
	 * 
	 * @param angle angle to be tested
	 * 
	 * @return <code>true</code> iff <code>angle</code> is between zero and 2 * PI.
	 */
	private static boolean isValidAngle(double angle) {
		return angle >= 0 && angle <= (2 * Math.PI);
	}

	/**
	 * Paints this clock hand. This method will only paint the hand if it is
	 * currently visible, otherwise it will take no action.
	 * 
	 * @param g graphics context for painting
	 * @param x horizontal position of the hand spindle
	 * @param y vertical position of the hand spindle
	 * @param angle angle to paint the hand
	 */
	public final void draw(Graphics g, int x, int y, double angle) {
		// An invisible hand leaves the graphics context untouched.
		if (!visible)
			return;

		// The caller's colour is put back at the end, so this hand's colour does not carry into
		// later painting on the same context.
		Color saveColour = g.getColor();

		if (colour == null)
			colour = Color.black;
		g.setColor(colour);

		// The helpers draw relative to the spindle at the origin. The translation is undone below,
		// so an exception in between leaves the context shifted.
		g.translate(x, y);
		drawBody(g, angle, width, length);

		// The tip reaches half the width past the end. Width 6 gives offset 3, so with length 50
		// the point sits 53 pixels from the spindle.
		drawTail(g, angle, width, length, width / 2);

		// The width doubles as the hub radius, so the hub is twice the hand width across.
		drawHub(g, width);

		g.translate(-x, -y);
		g.setColor(saveColour);
	}

	/**
	 * Draws the body (pointing part) of a clock hand.
	 * 
	 * <h6>Notes:</h6> This method should only be called with carefully
	 * checked parameters.
	 * 
	 * @param g graphics context for painting
	 * @param angle clock-style angle to paint the hand
	 * @param w hand width
	 * @param l hand length
	 */
	private static void drawBody(
																	Graphics g,
																	double angle,
																	int w,
																	int l) {

		int[] xpoints = new int[4];
		int[] ypoints = new int[4];

		double sin = Math.sin(angle);
		double cos = Math.cos(angle);

		int xfinal = (int) Math.round(l * cos);
		int yfinal = (int) Math.round(l * sin);

		// Width one is drawn as a single line. Any other width is drawn as a four-corner polygon
		// whose long sides lie half the width to either side of the hand.
		if (w != 1) { // it's a broad hand
			// For example, with length 50, width 4 and angle zero, xwidth is 0 and ywidth is 2,
			// giving corners (0,-2), (0,2), (50,2), (50,-2).
			int xwidth = (int) Math.round(w * sin / 2.0);
			int ywidth = (int) Math.round(w * cos / 2.0);

			xpoints[0] = xwidth;
			ypoints[0] = -ywidth;
			xpoints[1] = -xwidth;
			ypoints[1] = ywidth;
			xpoints[2] = xfinal - xwidth;
			ypoints[2] = yfinal + ywidth;
			xpoints[3] = xfinal + xwidth;
			ypoints[3] = yfinal - ywidth;

			g.fillPolygon(xpoints, ypoints, xpoints.length);
		} else { // it's a thin hand
			// draw a line using the current colour
			g.drawLine(0, 0, xfinal, yfinal);
		}
	}

	/**
	 * Draws the pointed tip at the end of a broad clock hand. Hands that are
	 * two pixels wide or less get no tip.
	 * 
	 * <h6>Notes:</h6> This method should only be called with carefully
	 * checked parameters.
	 * 
	 * @param g graphics context for painting
	 * @param angle clock-style angle to paint the hand
	 * @param w hand width
	 * @param l hand length
	 * @param offset how far the tip reaches beyond the hand length
	 */
	private static void drawTail(
																	Graphics g,
																	double angle,
																	int w,
																	int l,
																	int offset) {
		// Width two still gets a polygon body but no tip. Only widths of three or more are
		// pointed.
		if (w <= 2) {
			return;
		}

		int[] xpoints = new int[3];
		int[] ypoints = new int[3];

		double sin = Math.sin(angle);
		double cos = Math.cos(angle);

		int xbase = (int) Math.round(l * cos);
		int ybase = (int) Math.round(l * sin);

		int xwidth = (int) Math.round(w * sin / 2.0);
		int ywidth = (int) Math.round(w * cos / 2.0);

		// The first two points are the body's far corners, so the triangle sits flush against the
		// end of the body.
		xpoints[0] = xbase + xwidth;
		ypoints[0] = ybase - ywidth;
		xpoints[1] = xbase - xwidth;
		ypoints[1] = ybase + ywidth;
		xpoints[2] = (int) Math.round((offset + l) * cos);
		ypoints[2] = (int) Math.round((offset + l) * sin);

		g.fillPolygon(xpoints, ypoints, xpoints.length);
	}

	/**
	 * Draws a circular hub at the hand centre.
	 * 
	 * @param g graphics context for painting
	 * @param w hub radius
	 */
	private static void drawHub(Graphics g, int w) {
		int centerNeg = -w;
		// paints a circular hub at the hand centre
		g.fillOval(centerNeg, centerNeg, w << 1, w << 1);
	}
}
