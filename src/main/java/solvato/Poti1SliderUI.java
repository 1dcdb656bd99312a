package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.metal.MetalSliderUI;

/**
 * defines the look'n'feel for the poti1 slider/spin button
 * 
 */

public final class Poti1SliderUI extends MetalSliderUI {

	private double reserveA;
	private double reserveB;
	private double reserveC;
	private double reserveD;
	private int reserveE;
	private int reserveF;

	/**
	 * the slider looks is imported from /res/pics/navi
	 */
	private String imagePath = "/res/pics/navi/";

	/**
	 * The skin folder must be on the class path, or getResource returns null and the constructor
	 * fails. getFile turns the URL into a plain path, because ImageIcon(String) loads the thumb
	 * image from a file name.
	 */
	public Poti1SliderUI() {
		// get the path to the skin
		this.imagePath = getClass().getResource(this.imagePath).getFile();

		this.trackListener = super.createTrackListener(slider);
	}

	/**
	 * the minimum horizontal size is the size of the vertical thumb icon
	 * 
	 * @see javax.swing.plaf.basic.BasicSliderUI#getMinimumHorizontalSize()
	 */
	public final Dimension getMinimumHorizontalSize() {

		int wide = 0;
		int tall = 0;

		// The thumb icons are static fields of MetalSliderUI, so this reports the icon that was
		// set most recently.
		wide = vertThumbIcon.getIconWidth();
		tall = vertThumbIcon.getIconHeight();

		return new Dimension(wide, tall);
	}

	/**
	 * the minimum vertical size is the size of the horizontal thumb icon
	 * 
	 * @see javax.swing.plaf.basic.BasicSliderUI#getMinimumVerticalSize()
	 */
	public final Dimension getMinimumVerticalSize() {

		int wide = 0;
		int tall = 0;

		// This uses the horizontal icon, the reverse of the method above. Once paintThumb has run,
		// both icons hold poti1.gif.
		wide = horizThumbIcon.getIconWidth();
		tall = horizThumbIcon.getIconHeight();

		return new Dimension(wide, tall);
	}

	/**
	 * the preferred size is the size of the horizontal thumb icon
	 * 
	 * @see javax.swing.plaf.metal.MetalSliderUI#getPreferredSize(javax.swing.JComponent)
	 */
	public final Dimension getPreferredSize(final JComponent c) {

		int wide = 0;
		int tall = 0;

		wide = horizThumbIcon.getIconWidth();
		tall = horizThumbIcon.getIconHeight();

		return new Dimension(wide, tall);
	}

	/**
	 * @see javax.swing.plaf.basic.BasicSliderUI#paintThumb
	 * @see javax.swing.JSlider#setPaintTicks
	 */
	public final void paintThumb(final Graphics g) {

		final Graphics2D g2d = (Graphics2D) g;
		Rectangle tempThumbRect = thumbRect;

		// poti1.gif is loaded again on each paint, and the same image serves both orientations.
		horizThumbIcon = vertThumbIcon = new ImageIcon(this.imagePath + "poti1.gif");

		int wx = vertThumbIcon.getIconWidth();
		int wy = vertThumbIcon.getIconHeight();

		g2d.rotate(0, wx / 2, wy / 2);

		// This also resizes thumbRect, since tempThumbRect is an alias and not a copy. Drag hit
		// testing therefore matches the icon size.
		tempThumbRect.setSize(wx, wy);

		// Painting starts at 0,0 whatever the thumb position is.
		if (slider.getOrientation() == JSlider.HORIZONTAL)
			horizThumbIcon.paintIcon(slider, g, 0, 0);
		else
			vertThumbIcon.paintIcon(slider, g, 0, 0);

		g2d.drawString("Alex", 5, 50);

		// From the first thumb paint on, tick layout uses a length of 10.
		tickLength = 10;

	}

}
