package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listens for focus to show the correct state.
 */
public final class SliderFocusListener implements FocusListener {

/**
 * The object which determined and handed an
 * instance of this class.
 */
private ImageSliderUI owner;

/** Just setting owner.
 *
 * @param own the ImageSliderUI
 */
public SliderFocusListener(ImageSliderUI own) {
	// Both focus changes repaint the slider, so its painting can reflect the focus state.
	this.owner = own;
}

/** Invalidating slider when the focus is gained.
 *
 * @param e the focus evnet
 */
@Override
public final void focusGained(FocusEvent e) {
	// invalidate slider to get to repaint.
	this.owner.repaintSlider();
}

/** Invalidating slider when the focus is lost.
 *
 * @param e the focus event
 */
@Override
public final void focusLost(FocusEvent e) {
	// invalidate slider to get it to repaint.
	this.owner.repaintSlider();
}
}
