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
	 * the thumb icon of this slider, kept apart from the icons shared by all Metal sliders
	 */
	private ImageIcon thumbIcon;

	/**
	 * The skin folder must be on the class path or getResource returns null here. The icon is
	 * read through its URL, so it loads from a folder or from a jar.
	 */
	public Poti2SliderUI() {
		// load the thumb icon from the skin
		this.thumbIcon = new ImageIcon(getClass().getResource(this.imagePath + "poti2.gif"));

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

		// This size follows the thumb icon of this slider.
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

		// Width and height are swapped against getMinimumHorizontalSize. Both orientations use
		// the same icon, so the result is equal.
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

		// The icon is reloaded on every paint, and both orientations get the same picture.
		thumbIcon = new ImageIcon(getClass().getResource(this.imagePath + "poti2.gif"));

		int wx = thumbIcon.getIconWidth();
		int wy = thumbIcon.getIconHeight();

		g2d.rotate(0, wx / 2, wy / 2);

		// thumbRect is the same object as tempThumbRect, so the thumb area used for dragging takes
		// the icon's size.
		tempThumbRect.setSize(wx, wy);

		// The icon is drawn at the slider's origin, not at the thumb's current position.
		if (slider.getOrientation() == JSlider.HORIZONTAL)
			thumbIcon.paintIcon(slider, g, 0, 0);
		else
			thumbIcon.paintIcon(slider, g, 0, 0);

		g2d.drawString("Alex", 5, 50);

		// MetalSliderUI reads tickLength when laying out ticks, so the value of 10 applies only
		// from the first thumb paint on.
		tickLength = 10;

	}
}
