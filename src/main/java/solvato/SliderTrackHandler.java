package solvato;

import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Mouse handler for a skinned slider. A click sets the value at the pointer, a drag keeps the grab
 * offset, a shift-release restores the value from the press, and a double click resets a
 * Refreshable slider.
 */
public final class SliderTrackHandler extends BasicSliderUI.TrackListener {

	private SkinSliderUI ui;
	
	private transient int dragOffset;
	private transient int startValue;
	
	public SliderTrackHandler(SkinSliderUI ui) {
		// TrackListener is an inner class of BasicSliderUI and needs the UI as its enclosing instance
		ui.super();
		this.ui = ui;
	}
	
	@Override
	public final boolean shouldScroll(int direction) {
		return true;
	}
	
	@Override
	public final void mouseEntered(MouseEvent e) {
		ui.focused = true;
		ui.slider.repaint();
	}
	
	@Override
	public final void mouseExited(MouseEvent e) {
		ui.focused = false;
		ui.slider.repaint();
	}
	
	@Override
	public final void mouseMoved(MouseEvent e) { }
	
	@Override
	public final void mousePressed(MouseEvent e) {
		int sliderValue = 0;
		// A single press, or any shift-press, records the start value. A double click without
		// shift resets instead.
		if(e.getClickCount() < 2 || e.isShiftDown()) {
			if(SwingUtilities.isLeftMouseButton(e)) {
				startValue = ui.slider.getValue();

				// On the thumb, the pointer's distance from the thumb centre is kept so the thumb
				// does not jump when dragged. Pressing 3 px right of centre gives an offset of 3.
				if(ui.isOnThumb(e.getPoint())) {
					if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
						dragOffset = e.getX() - (int) ui.thumbRect.getCenterX();
					} else {
						dragOffset = e.getY() - (int) ui.thumbRect.getCenterY();
					}
				} else {
					// Off the thumb, the value jumps to the pointer, so a following drag needs no
					// offset.
					dragOffset = 0;
					if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
						sliderValue = ui.valueForXPosition(e.getX());
						ui.slider.setValue(sliderValue);
					} else {
						sliderValue = ui.valueForYPosition(e.getY());
						ui.slider.setValue(sliderValue);
					}
				}
			}
		} else {
			if(ui.slider instanceof Refreshable) {
				((Refreshable) ui.slider).reset();
			}	
		}
	}	
	
	@Override
	public final void mouseReleased(MouseEvent e) {	
		int sliderValue = 0;
		if(ui.slider.isEnabled()) {
			if(e.getClickCount() < 2) {			
				if(SwingUtilities.isLeftMouseButton(e)) {
					// Shift on release undoes the press and any drag by restoring the value saved
					// in mousePressed.
					if(e.isShiftDown()) {
						ui.slider.setValue(startValue);
					} else {
						if(!ui.isOnThumb(e.getPoint())) {
							if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
								sliderValue = ui.valueForXPosition(e.getX());
								ui.slider.setValue(sliderValue);
							} else {
								sliderValue = ui.valueForYPosition(e.getY());
								ui.slider.setValue(sliderValue);
							}
						}
					}
				} else {
					// Releasing any button other than the left one resets a Refreshable slider.
					if(ui.slider instanceof Refreshable) {
						((Refreshable) ui.slider).reset();
					}				
				}
								
				ui.slider.repaint();
			}
		}
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		int sliderValue = 0;
		if(ui.slider.isEnabled()) {
			ui.slider.setValueIsAdjusting(true);
			if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
				// Subtracting the offset keeps the grabbed point of the thumb under the pointer.
				sliderValue = ui.valueForXPosition(e.getX() - dragOffset);
				ui.slider.setValue(sliderValue);
			} else {
				sliderValue = ui.valueForYPosition(e.getY() - dragOffset);
				ui.slider.setValue(sliderValue);
			}
		}
	}
	
}
