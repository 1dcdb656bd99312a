package solvato;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

/**
 * Paints a slider using a series of images.
 */
public final class ImageSliderUI extends MetalSliderUI {

/**
 * Default location for resources.
 */
private String resourcePath = "/res/pics/navi/";

/**
 * Creates the slider and all of it's helpful
 * information holders.
 */
public ImageSliderUI() {
	// The images are looked up on the class path under resourcePath when painted.

	// createFocusListener here ignores its argument.
	this.focusListener = createFocusListener(this.slider);
	this.trackListener = createTrackListener(this.slider);
}

/**
 * Determines if focus has been gained or lost on
 * the component so the paint can be adjusted.
 * @param s the control to determine the focus state of.
 * @return an object for tracking focus
 */
@Override
protected final FocusListener createFocusListener(JSlider s) {
	return new SliderFocusListener(this);
}

/**
 * Gets the width of the track.
 * @return in pixels
 */
@Override
protected final int getTrackWidth() {
	if (this.slider.getOrientation() == JSlider.HORIZONTAL) {
		// The track is 0.4375 of the thumb size across the slider. A 16 pixel thumb gives a 7
		// pixel track.
		return (int) (0.4375 * this.thumbRect.height);
	}
	return (int) (0.4375 * this.thumbRect.width);
}

/**
 * Paints a major tick in the correct location.
 * @param g the grahpics context to paint with.
 * @param collision a portion of the slider that is
 * cuurrently invalidated and needing repainting.
 * @param value the value to paint to work out the ytick
 * relative to.
 */
@Override
protected final void paintMajorTickForVertSlider(Graphics g, Rectangle collision, int value) {

	g.setColor(this.slider.isEnabled() ? this.slider.getForeground() : MetalLookAndFeel.getControlShadow());

	// Major ticks start 20 pixels left of the tick origin.
	g.drawLine(-20, value, this.tickLength, value);
}

/**
 * Paints a minor tick in the correct location.
 * @param g the grahpics context to paint with.
 * @param collision a portion of the slider that is
 * cuurrently invalidated and needing repainting.
 * @param value the value to paint to work out the xtick
 * relative to.
 */
@Override
protected final void paintMinorTickForVertSlider(Graphics g,
                                                Rectangle collision,
                                                int value) {

	g.setColor(this.slider.isEnabled() ? this.slider.getForeground() : MetalLookAndFeel.getControlShadow());
	// Minor ticks start 10 pixels left of the tick origin and are half as long as major ticks.
	g.drawLine(-10, value, this.tickLength / 2, value);

}

/**
 * Paints the thumb component of the slider.
 * @param g the graphics context to paint with.
 */
@Override
public final void paintThumb(Graphics g) {

	Rectangle knobBounds = this.thumbRect;

    // The vertical thumb image is loaded on every paint, and the thumb bounds are resized to the drawn icon.
    Icon thumbIcon = this.slider.getOrientation() == JSlider.HORIZONTAL
        ? horizThumbIcon : new ImageIcon(getClass().getResource(this.resourcePath + "slider2.gif"));

    // size the thumb to the image
	knobBounds.setSize(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());

	// The translation lets the icon be painted at 0,0. It is undone below so later painting is not
	// shifted.
	g.translate(knobBounds.x, knobBounds.y);

	if (this.slider.getOrientation() == JSlider.HORIZONTAL) {
		horizThumbIcon.paintIcon(this.slider, g, 0, 0);
	} else {
		thumbIcon.paintIcon(this.slider, g, 0, 0);
	}

	g.translate(-knobBounds.x, -knobBounds.y);

	// Ticks painted after this use a length of 10.
	this.tickLength = 10;
}

/**
 * Paints a track for the slider.
 * @param g the graphics context to paint with.
 */
@Override
public final void paintTrack(Graphics g) {
    // The track image is reloaded on every paint and drawn unscaled at the component origin.
    ImageIcon trackIcon = new ImageIcon(getClass().getResource(this.resourcePath + "bg.gif"));
    g.drawImage(trackIcon.getImage(), 0, 0, null);
}

/**
 * Repaints the slider; lets the focus listener reach
 * the protected slider field.
 */
void repaintSlider() {
	// This gives the focus listener access to the protected slider field.
	this.slider.repaint();
}
}
