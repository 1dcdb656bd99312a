package solvato;

import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider UI that maps slider values to vertical positions.
 */
public final class SliderPositionUI extends BasicSliderUI {

/**
 * The custom slider.
 */
private DecimalSlider model;

/** 
 * Creates a new UI for the slider.
 * @param customSlider the slider to specialize the UI for
 */
private SliderPositionUI(DecimalSlider customSlider) {
	// The slider field of the base class is set only when the UI is installed.
	super(customSlider);
}

/**
 * Returns the Y location that the value
 * would be drawn at.
 * @param value the slider value to return the Y location for
 * @return a Y location
 */
private int yPositionForValue(double value) {
	
	//get min and max for the scale
	int slidersMin = this.model.getMinimum();
	int slidersMax = this.slider.getMaximum();
	
	//determine increments
	final double pixelsPerTransport = (double) this.trackRect.height / ((double) slidersMax - slidersMin);
	
	//determine offsets
	int trackTop = this.trackRect.y;
	// trackBottom is the last pixel row inside the track.
	int trackBottom = this.trackRect.y + (this.trackRect.height - 1);

	//determine location in pixels where the
	//slider would sit.
	int yPosition;
	if (!drawInverted()) {
		// Not inverted, the maximum sits at the top. With a range of 0 to 100 and a track 200
		// pixels high, there are 2 pixels per unit, so a value of 75 lands 50 pixels below
		// trackTop.
		yPosition = (int) (trackTop + Math.round(pixelsPerTransport * (slidersMax - value)));

	} else {
		//inverted, count up instead of down.
		yPosition = (int) (trackTop + Math.round(pixelsPerTransport * (value - slidersMin)));
	}

	//adjust for size of thumb
	yPosition = Math.max((int) (trackTop - this.thumbRect.getHeight() / 2), yPosition);
	// This clamps the position between half a thumb above trackTop and half a thumb above
	// trackBottom.
	yPosition = Math.min((int) (trackBottom - this.thumbRect.getHeight() / 2), yPosition);

	return yPosition;
}

}
