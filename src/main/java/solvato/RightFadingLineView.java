package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Renders the right fader control bar used to shape crossfade envelopes. Left mouse button on the
 * line to manipulate the envelope.
 * <br>
 * <br>The applyed x and y coords (startX, startY, endX, endY) are those from the native 100/50 
 * coordinate system. The coords supplied by mouse events are factored up or down based on the 
 * current component size to obtain the component coord system used for drawing.
 */
public final class RightFadingLineView extends PreferenceRepaintComponent
{	
	// Shared stroke for the views
	private static BasicStroke lineStroke;
	
	// Shared primary and secondary views
	private static RightFadingLineView primaryInstance;
	/**
	 * Both shared views read and write the same static line fields below. Here the start lies at
	 * or right of the end.
	 */
	private static RightFadingLineView secondaryInstance;	
	
	// Set when a press missed the line, so the following drag and release are ignored
	protected static boolean missedLine;
	// Start and end points of the line
	public static int startX;	// 0-100 units
	public static int startY;	// 0-50
	public static int endX;
	public static int endY;
	private static Color lineColor;
	
	protected FadingDisplay host;
	/**
	 * True when the last press was in the upper half. A drag then moves startX; otherwise it moves
	 * endX.
	 */
	protected static boolean grabUpperHandle;
	
	// Scaling from the 100/50 line coordinates to component pixels
	protected static double scaleX;
	protected static double scaleY;
	
	private static Image buffer = null;
	private static int width, height;
	
	/**
	 * Return a shared instance to the primary fading control view.
	 * 
	 * @return the shared primary view
	 */
	public static synchronized RightFadingLineView getPrimary(FadingDisplay host) {
		if (primaryInstance == null) {
			primaryInstance = new RightFadingLineView(host);
		}
		return primaryInstance;
	}
			
	/**
	 * Return a shared instance to the secondary fading control view.
	 * 
	 * @return the shared secondary view
	 */
	public static synchronized RightFadingLineView getSecondary(FadingDisplay host) {
		if (secondaryInstance == null) {
			secondaryInstance = new RightFadingLineView(host);
		}
		return secondaryInstance;
	}
	
	/**
	 * Makes a line view but the real work is driven by the Fading mode controller.
	 * To get the primary or secondary line views use the obtainer methods above.
	 * 
	 */
	private RightFadingLineView(FadingDisplay host) {
		this.host = host;
		// Every construction resets the shared line to the diagonal from (100,0) to (0,50),
		// overwriting any earlier line.
		startX = 100;
		startY = 0;
		endX = 0;
		endY = 50;
		scaleX = 1;
		scaleY = 1;
		lineStroke = new BasicStroke(1.6f);
		
		addMouseListener(new RightFadingLineMouseListener(this));
		addMouseMotionListener(new RightFadingLineMotionListener(this));
	}
	
	/**
	 * Keeps a prop between 0 and 100.
	 * 
	 * @param prop
	 * 
	 * @return Always an int between 0 and 100 regardless of the value supplied.
	 */
	static int clamp(int prop) {
		if (prop > 100) prop = 100;
		if (prop < 0) prop = 0;
		return prop;
	}
	
	/**
	 * Ensures one end point or the other does not go beyond the other end point.
	 * 
	 * @param isStartEndpointFixed
	 */
	static void keepEndpointsOrdered(boolean isStartEndpointFixed) {
		// With true, startX wins and endX is lowered to it. With false, endX wins and startX is
		// raised to it. Either way endX <= startX afterwards; for example, startX 40 and endX 60
		// with true gives 40/40.
		if (isStartEndpointFixed) {
			if (endX > startX) endX = startX;
		} else { // moving startX
			if (endX > startX) startX = endX;			
		}
	}
	
	/**
	 * Provides cooked views of the object data to the controller.
	 */
	public static void pushToController() {
		// Snapshot of the shared fields, so the controller gets one consistent set of four values.
		final int sx = startX;
		final int sy = startY;
		final int ex = endX;
		final int ey = endY;
		(FadingModeController.getInstance())
		.setRightLine(sx, sy, ex, ey);
	}
	
	/**
	 * Repaints both primary and secondary views.
	 */
	public static void repaintAll() {
		if (primaryInstance   != null) primaryInstance.repaint();
		if (secondaryInstance != null) secondaryInstance.repaint();
	}
	
	/**
	 * Determines if the mouse event is within 3 units of the drawn line.
	 * 
	 * @param evx The mouse event's x cord
	 * @param evy The mouse event's y cord
	 * 
	 * @return True if the mouse is close enough to grab the line representing this input.
	 */
	protected static boolean isOnLine(int evx, int evy) {
		// Mouse pixels are divided by the scale to get line units, so the 3-unit tolerance is
		// measured in line units, not pixels.
		evx = (int) (evx / scaleX);
		evy = (int) (evy / scaleY);
		// A vertical line has no slope, so only the horizontal distance is tested.
		if (startX == endX) { // sometimes happens with custom settings
			if (evx >= (startX - 3) && evx <= (startX + 3)) return true;
			else return false;
		}
		// For the default line (100,0)-(0,50) this gives slope -0.5 and intercept 50.
		double slope = (startY - endY) / ((double) (startX - endX));
		double ycept = (startX * endY - endX * startY) / ((double) (startX - endX));
		double mouseFunct = (slope * evx + ycept);
		if (mouseFunct < (evy - 3) || mouseFunct > (evy + 3)) {
			return false;
		}
		return true;
	}
	
	private static void drawBackground() {
		Graphics2D g2 = (Graphics2D) buffer.getGraphics();
		g2.setPaint(new GradientPaint(-10f,-10f,Color.gray,15f,20f, new Color(1f, 1f, 1f, 0f)));
		g2.fillRect(0, 0, width, height);
		g2.setColor(Color.gray.darker());
		g2.drawLine(width, 0, width, height);
		g2.drawLine(width, height, 0, height);
		g2.setColor(Color.black);
		g2.drawLine(0, height, 0, 0);
		g2.drawLine(0, 0, width, 0);
	}
	
	/**
	 * Returns the percent of volume at a percent location along a 100 length right main fader area.
	 * 
	 * @param locationPct The location along a 100 length fader area [0..100].
	 * 
	 * @return The fader percent of this fader [0..100].
	 */
	public static double fadePercentAt(double locationPct) {
		int lsx = startX;
		int lex = endX;
		// Out-of-range input and NaN both give 0.
		if (!(locationPct >= 0 && locationPct <= 100)) {
			return 0;
		}			
		// This is mirrored from the left view: left of the end the fader is silent, and right of
		// the start it is full.
		if (locationPct < lex) {
			return 0;
		}
		if (locationPct > lsx) {
			return 100;
		}
		double slope = (startY - endY) / ((double) (lsx - lex));
		double ycept = (lsx * endY - lex * startY) / ((double) (lsx - lex));
		// y is rounded, then doubled so that 0..50 maps to 100..0. On the default line, location
		// 30 gives y 35 and a result of 30.
		double val = (int) Math.round(slope * locationPct + ycept);
		int outval = 100 - ((int) val << 1);
		return outval;
	}
	
	/**
	 * Sets the component size, the image buffer in which this component draws and the scale
	 * factors derived from that size.
	 * 
	 * @param w
	 * @param h
	 */
	public final void setSizeAndBuffer(int w, int h) {
		// width and height are one less than the size so that 100/50 land on the last pixel. For
		// example, h 101 gives scaleY 2.0.
		buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		width = w - 1;
		height = h - 1;
		scaleX = width / 100d;
		scaleY = height / 50d;
		super.setSize(w, h);
	}
	
	public final void paintComponent(Graphics g) {		
		Graphics2D g2 = (Graphics2D) g;		
		g2.setRenderingHints(ThemeManager.getInstance().renderingHints);
		
		g2.setStroke(lineStroke);
		
		Color color1 = ThemeManager.player1Color;
		Color color2 = ThemeManager.player2Color;
		
		if (SystemPreferences.getInstance().sp_isOverrideWaveformSkinColors()) {
			color1 = SystemPreferences.getInstance().sp_getWaveformColor(1);
			color2 = SystemPreferences.getInstance().sp_getWaveformColor(2);
		}
		
		// Use the first color if asynchronous fading is used while auto dj is active
		if (AutoDj.getInstance().isActive() && SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ() &&
			!MixerPanel2.getInstance().getCrossfaderSection().getFaderSettings().isInverted()) {
			g2.setColor(color1);
		} else {
			g2.setColor(color2);
		}
		
		// When the start is left of 100, a flat full-volume segment joins the right edge to the
		// start point.
		if (startX < 100) {
			g2.drawLine((int) (100 * scaleX), 0, (int) (startX * scaleX), 0);
		}
		g2.drawLine((int) (startX * scaleX), (int) (startY * scaleY), (int) (endX * scaleX), (int) (endY * scaleY));
	}
	
	private static void drawForeground(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHints(ThemeManager.getInstance().renderingHints);
		g2.setStroke(lineStroke);
		g2.setColor(lineColor);
		if (startX < (100 + 5)) g2.drawLine(105, 5, startX, 5);
		g2.drawLine(startX, startY, endX, endY);
	}
	
	public final void dispatchMouseEvent(java.awt.event.MouseEvent mouseEvent) {
		processMouseEvent(mouseEvent);
	}
	
	public final void dispatchMouseMotionEvent(java.awt.event.MouseEvent mouseEvent) {
		processMouseMotionEvent(mouseEvent);
	}
	
	/**
	 * Adjusts the line data and then repaints.
	 * 
	 * @param sx
	 * @param sy
	 * @param ex
	 * @param ey
	 */
	public final void setLine(int sx, int sy, int ex, int ey) {
		startX = sx;
		startY = sy;
		endX = ex;
		// endY is kept at 50 or more. The fields are set before applyCrossfade so that it sees the
		// new line.
		if (ey < 50) ey = 50;
		endY = ey;
		CrossfadeController.applyCrossfade();
		repaint();
	}
}
