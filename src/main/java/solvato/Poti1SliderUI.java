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
	 * the thumb icon of this slider, kept apart from the shared MetalSliderUI icons
	 */
	private ImageIcon thumbIcon;

	/**
	 * The skin folder must be on the class path, or getResource returns null and the constructor
	 * fails. The thumb image is loaded from its resource URL, so it also loads from a jar.
	 */
	public Poti1SliderUI() {
		// check that the skin is on the class path
		java.util.Objects.requireNonNull(getClass().getResource(this.imagePath));
		this.thumbIcon = new ImageIcon(getClass().getResource(this.imagePath + "poti1.gif"));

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

		// This slider keeps its own thumb icon, so other sliders do not change it.
		wide = thumbIcon.getIconWidth();
		tall = thumbIcon.getIconHeight();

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

		// The same poti1.gif icon serves both orientations.
		wide = thumbIcon.getIconWidth();
		tall = thumbIcon.getIconHeight();

		return new Dimension(wide, tall);
	}

	/**
	 * the thumb size is the size of the thumb icon
	 * 
	 * @see javax.swing.plaf.metal.MetalSliderUI#getThumbSize()
	 */
	protected Dimension getThumbSize() {
		return new Dimension(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
	}

	/**
	 * the preferred size is the size of the horizontal thumb icon
	 * 
	 * @see javax.swing.plaf.metal.MetalSliderUI#getPreferredSize(javax.swing.JComponent)
	 */
	public final Dimension getPreferredSize(final JComponent c) {

		int wide = 0;
		int tall = 0;

		wide = thumbIcon.getIconWidth();
		tall = thumbIcon.getIconHeight();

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
		thumbIcon = new ImageIcon(getClass().getResource(this.imagePath + "poti1.gif"));

		int wx = thumbIcon.getIconWidth();
		int wy = thumbIcon.getIconHeight();

		g2d.rotate(0, wx / 2, wy / 2);

		// This also resizes thumbRect, since tempThumbRect is an alias and not a copy. Drag hit
		// testing therefore matches the icon size.
		tempThumbRect.setSize(wx, wy);

		// Painting starts at 0,0 whatever the thumb position is.
		if (slider.getOrientation() == JSlider.HORIZONTAL)
			thumbIcon.paintIcon(slider, g, 0, 0);
		else
			thumbIcon.paintIcon(slider, g, 0, 0);

		g2d.drawString("Alex", 5, 50);

		// From the first thumb paint on, tick layout uses a length of 10.
		tickLength = 10;

	}

}
