package solvato;

import javax.swing.plaf.metal.MetalSliderUI;

/**
 * the basic UI for all levers
 */

public final class SliderUIBase extends MetalSliderUI {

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
	 * The folder must be on the class path; if getResource returns null, construction fails. The
	 * result is a file path rather than a URL.
	 */
	public SliderUIBase() {
		// get the path to the skin
		this.imagePath = getClass().getResource(this.imagePath).getFile();

		this.trackListener = super.createTrackListener(slider);
	}
}
