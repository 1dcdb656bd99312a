/*
 * Mouse handling for KnobSliderUI that turns drags into value changes. A press records the start
 * coordinate and value and marks the slider as adjusting; each drag sets the start value plus the
 * scaled distance, and release ends the adjustment. A double click resets the knob, and entering
 * or leaving toggles the UI's focused flag, which selects the focus images.
 */
package solvato;

import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

final class KnobTrackListener extends BasicSliderUI.TrackListener {
	private JSlider slider;
	private KnobSliderUI sliderUi;
	
	KnobTrackListener(KnobSliderUI ui, JSlider slider) {
		// TrackListener is an inner class of BasicSliderUI, so the outer UI instance must be given
		// for the super call.
		ui.super();
		this.sliderUi = ui;
		this.slider = slider;
	}
	
	public final void mouseReleased(MouseEvent e) {
		this.sliderUi.dragging = false;	
		this.slider.setValueIsAdjusting(false);
		// Exits are ignored while dragging, so focus is cleared here when getBounds() does not
		// contain the release point.
		if (!slider.getBounds().contains(e.getPoint())) {
	        sliderUi.focused = false;
	        slider.repaint();
		}
	}

	public final void mousePressed(MouseEvent e) {
		/* If it is a doubleclick */
		if(e.getClickCount() >= 2) {
			
			// Reset value on double click
			if(this.slider instanceof KnobSlider){
				((KnobSlider)this.slider).reset();
			}
			
		} else {
            if (slider.getOrientation() == JSlider.VERTICAL) {
            	sliderUi.dragStart = e.getY();
            } else {
            	sliderUi.dragStart = e.getX();
				}
            sliderUi.dragStartValue = slider.getValue();

			this.slider.setValueIsAdjusting(true);			
			sliderUi.dragging = true;	

		}
	}
	
    /**
     * Expects a LatencySlider, and a KnobSlider in vertical orientation. For example, with
     * getRange() 200, start value 100 and a drag 20 px down: 20*0.7 = 14, times 1% of 200 gives
     * 28, so the value becomes 128; mode 1 negates the drag, giving 72. When getModifiers() equals
     * MouseEvent.BUTTON1, 0.5% is used instead.
     */
    public final void mouseDragged(MouseEvent e) {
        double v;
        /* Different reactions for vertical and horizontal knobs */
        if (slider.getOrientation() == JSlider.VERTICAL) {
            v = (e.getY() - sliderUi.dragStart)*sliderUi.dragSensitivity;
            if(((KnobSlider)slider).getKnobMode() == 1)
            	v *= -1;
        } else {
            v = (e.getX() - sliderUi.dragStart)*sliderUi.dragSensitivity;
        }

        /* The fine grain range is one percent of the whole range */
        double range = ((LatencySlider)this.slider).getRange();

        if (e.getModifiers() == MouseEvent.BUTTON1) {
            range *= 0.005;
        } else {
            range *= 0.01;
        }
        
        v *= range;
        v += sliderUi.dragStartValue;
        slider.setValue((int)v);

        slider.repaint();
    }	

	//	Paint focus - Mouse enters component
	public final void mouseEntered(MouseEvent e) {
        sliderUi.focused = true;
		this.slider.repaint();

	}

	//	remove focus - mouse leaves component (except if we're dragging).
	public final void mouseExited(MouseEvent e) {
		if(!sliderUi.dragging) {
            sliderUi.focused = false;
			this.slider.repaint();
		}
	}

}
