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
 * defines the look'n'feel for the poti2 slider/spin button
 * 
 */

public final class Poti2SliderUI extends MetalSliderUI {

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
	 * The skin folder must be on the class path or getResource returns null here. The URL is
	 * reduced to a file path because ImageIcon(String) later reads the icon as a file name.
	 */
	public Poti2SliderUI() {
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

		// The icon fields are static in MetalSliderUI, so this size follows whichever icon was
		// assigned last.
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

		// Width and height are swapped against getMinimumHorizontalSize. After paintThumb both
		// icons are the same image, so the result is equal.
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

		// The icon is reloaded on every paint, and both orientations get the same picture.
		horizThumbIcon = vertThumbIcon = new ImageIcon(this.imagePath + "poti2.gif");

		int wx = vertThumbIcon.getIconWidth();
		int wy = vertThumbIcon.getIconHeight();

		g2d.rotate(0, wx / 2, wy / 2);

		// thumbRect is the same object as tempThumbRect, so the thumb area used for dragging takes
		// the icon's size.
		tempThumbRect.setSize(wx, wy);

		// The icon is drawn at the slider's origin, not at the thumb's current position.
		if (slider.getOrientation() == JSlider.HORIZONTAL)
			horizThumbIcon.paintIcon(slider, g, 0, 0);
		else
			vertThumbIcon.paintIcon(slider, g, 0, 0);

		g2d.drawString("Alex", 5, 50);

		// MetalSliderUI reads tickLength when laying out ticks, so the value of 10 applies only
		// from the first thumb paint on.
		tickLength = 10;

	}
}
