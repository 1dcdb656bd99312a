package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * A set of icons to display a button in different three states normal over click
 * A button supports icons for states 
 * normal, hover and pressed
 */
public class IconSet {
		
	/**
	 * Three icons for a button's normal, hover and pressed states. The fields are public and can
	 * be replaced directly.
	 */
	public ImageIcon normalIcon;
	public ImageIcon hoverIcon;
	public ImageIcon pressedIcon;
		
	public IconSet() {
		super();
	}
	
	/**
	 * Utility method to center an object of width mustBe and height height within
	 * an object of width wider and height taller.
	 * Return the Point offset to add to mustBe to place mustBe in the center of wider.
	 */
	public static Point centerOffset(int wider, int taller, int mustBeWider, int mustBeTaller) {
	  // Integer division truncates. Example: 800x600 around 200x100 gives (300, 250).
	  Point p = new Point(wider/2,taller/2);
	  p.translate(-mustBeWider/2, -mustBeTaller/2);
	  return p; 
	}
	
	/** Same as centerOffset: the location that centres the inner size in the outer one. */
	public static Point getCenteredLocation(int wider, int taller, int mustBeWider, int mustBeTaller) {
	  return centerOffset(wider, taller, mustBeWider, mustBeTaller);
	}

	/**
	 * Center the frame on the screen.
	 */
	public static void centerOnScreen(Component c) {
	  // Uses the default toolkit's screen size, so the component is centered on a screen whose
	  // origin is 0,0.
	  Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	  c.setLocation( centerOffset(screen.width, screen.height, c.getWidth(), c.getHeight()) );
	}
	
	/** Center one component over another.
	*/
	private static Point centerOver(Component over, Component c) {
	  int overx = (int)over.getLocation().getX();
	  int overy = (int)over.getLocation().getY();
	  int overw = over.getWidth();
	  int overh = over.getHeight();
	  int cw = c.getWidth();
	  int ch = c.getHeight();
	  // The point is relative to the top-left corner of over; over's own location is not added.
	  Point p = new Point(overw/2,overh/2);
	  p.translate(-cw/2,-ch/2);
	  return p;
	  
	}
	/**
	 * Parse a dimension in the format width,height.
	 * @param dimStr
	 * @return
	 */
	public static Dimension parseDimension(String dimStr) {
		
		if(dimStr == null)
			return null;
	
		// Example: "640,480" gives 640x480. null, a missing part or a non-number (spaces included)
		// give null, and extra parts are ignored.
		String[] borders = dimStr.split(",");
		
		Dimension dim = new Dimension();
		try {
			dim.width = Integer.valueOf(borders[0]);
			dim.height = Integer.valueOf(borders[1]);
			return dim;
		} catch (Exception e) {
			return null;
		}
	} 
	
	/**
	 * Parse a rectangle in the format x,y,width,height.
	 * @param borderStr
	 * @return
	 */
	private static Rectangle parseRectangle(String borderStr) {
		
		if(borderStr == null)
			return null;
		
		Rectangle border = new Rectangle();
		
		String[] borders = borderStr.split(",");
		
		// Unlike parseDimension, errors are not caught. Fewer than four parts, or a non-number,
		// makes this throw.
		border.x = Integer.parseInt(borders[0]);
		border.y = Integer.parseInt(borders[1]);
		border.width = Integer.parseInt(borders[2]);
		border.height = Integer.parseInt(borders[3]);
		
		return border;
	} 
	
	/**
	 * Parse a rectangle in the format x,y,x2,y2.
	 * @param borderStr
	 * @return
	 */
	public static Rectangle parseRectangleCorners(String borderStr) {
		
		if(borderStr == null)
			return null;
		
		Rectangle border = new Rectangle();
		
		String[] borders = borderStr.split(",");
		
		border.x = Integer.parseInt(borders[0]);
		border.y = Integer.parseInt(borders[1]);
		// Width and height are the differences between the corners. Example: "10,20,110,70" gives
		// x 10, y 20, width 100, height 50. Reversed corners give negative sizes.
		border.width = Integer.parseInt(borders[2]) - border.x;
		border.height = Integer.parseInt(borders[3]) - border.y;
		
		return border;
	} 	
	
	public IconSet(Image normal, Image hover, Image pressed) {
		super();
		normalIcon = new ImageIcon(normal);
		hoverIcon = new ImageIcon(hover);
		pressedIcon = new ImageIcon(pressed);
	}
	
	/**
	 * @return Returns the normal state icon.
	 */
	public ImageIcon getNormalIcon() {
		return normalIcon;
	}
	/**
	 * @return Returns the hover state icon.
	 */
	public ImageIcon getHoverIcon() {
		return hoverIcon;
	}
	/**
	 * @return Returns the pressed state icon.
	 */
	public ImageIcon getPressedIcon() {
		return pressedIcon;
	}

	public IconSet(Image normal, Image hover, Image pressed, byte ignored) {
		// The byte argument is ignored and only gives this constructor a distinct signature.
		this(normal, hover, pressed);
	}
	
}
