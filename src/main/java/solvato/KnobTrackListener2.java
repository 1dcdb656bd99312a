package solvato;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * TrackListener handling mouse events on knobs which are mapped to a JSlider.
 */
final class KnobTrackListener2 extends BasicSliderUI.TrackListener
{
    /** The slider handled by this listener */
    private JSlider slider;

    /** The UI */
    private KnobSliderUI2 knobUi;

    /**
     * Create a listener that handles all events for the specified slider and UI.
     * @param ui The UI in which the slider is contained
     * @param slider The slider whose events should be handled by this listener
     */
    KnobTrackListener2(KnobSliderUI2 ui, JSlider slider)
    {
        // Qualified superclass constructor call, needed because TrackListener is an inner class of
        // BasicSliderUI.
        ui.super();
        knobUi = ui;
        this.slider = slider;
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI.TrackListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e)
    {
        if (!slider.isEnabled()) {
            return;
        }

        knobUi.dragging = false;
        slider.setValueIsAdjusting(false);

        // The knob only stays focused when the mouse cursor is located inside the boundaries of the track
        Rectangle trackRect = slider.getBounds();

        // Focus is cleared only when the button is released outside the slider.
        if (!trackRect.contains(e.getPoint()))
        {
            knobUi.focused = false;
            slider.repaint();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI.TrackListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e)
    {
        if (!slider.isEnabled()) {
            return;
        }

        if (slider.isRequestFocusEnabled()) {
            slider.requestFocus();
        }

        // A double click resets a KnobSlider instead of starting a drag.
        if (e.getClickCount() >= 2)
        {
            if(slider instanceof KnobSlider)
            {
                ((KnobSlider)slider).reset();
            }
            return;
        }

        if(slider.getOrientation()==JSlider.VERTICAL)
        {
            knobUi.dragStart = e.getY();
        }
        else
        {
            knobUi.dragStart = e.getX();
        }

        knobUi.dragStartValue = slider.getValue();

        slider.setValueIsAdjusting(true);
        knobUi.dragging = true;

    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI.TrackListener#mouseDragged(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseDragged(MouseEvent e)
    {
        if (knobUi.dragging)
        {
            double dragDisplacement;
            double asymptoticSlopeFactor;

            if(slider.getOrientation()==JSlider.VERTICAL)
            {
                // Dragging down gives a positive displacement, which knob mode 1 reverses.
                dragDisplacement = (e.getY()-knobUi.dragStart) * knobUi.dragSensitivity;

                if(slider instanceof KnobSlider && ((KnobSlider)slider).getKnobMode()==1)
                {
                    dragDisplacement = -dragDisplacement; // Invert the displacement to adjust for an inverse range
                }
            }
            else
            {
                dragDisplacement = (e.getX()-knobUi.dragStart) * knobUi.dragSensitivity;
            }

            // The slider must be a ScaledSlider, otherwise this cast throws ClassCastException.
            double range = ((ScaledSlider)slider).getRange();

            if(e.isShiftDown())
            {
                // finer steps while the shift key is held down
                asymptoticSlopeFactor = range * 0.005;
            }
            else
            {
                // The step grows with the range. For example, 20 px times 0.7 is 14, and with a
                // range of 50 the factor is 0.5, so the change is 7.
                asymptoticSlopeFactor = range * 0.01;
            }
            
            // Computed from the drag start value rather than step by step, so rounding does not
            // accumulate.
            int changeToValue = (int)(knobUi.dragStartValue + dragDisplacement * asymptoticSlopeFactor);

            // Negative targets are ignored, so the slider keeps its last value.
            if (changeToValue >= 0)
            {
              slider.setValue(changeToValue);
              slider.repaint();
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI.TrackListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent e)
    {
        if (!knobUi.focused)
        {
            knobUi.focused = true;
            slider.repaint();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI.TrackListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e)
    {
        // Focus is kept while dragging outside, and mouseReleased then clears it.
        if (!knobUi.dragging && knobUi.focused)
        {
            knobUi.focused = false;
            slider.repaint();
        }
    }

}
