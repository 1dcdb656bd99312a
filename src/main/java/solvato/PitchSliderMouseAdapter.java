/*
 * Handles mouse presses on a pitch slider. A right-button or control press records the player's
 * tempo, the time and the slider value. A right release resets the slider, or, with control held,
 * adds the held time to the tempo and moves the slider back to the pressed value.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PitchSliderMouseAdapter extends MouseAdapter {
    
    /**
     * Creates the mouse handler for the given slider.
     */
    PitchSliderMouseAdapter(PitchSlider slider) {
        super();
        this.slider = slider;
    }


    
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) || e.isControlDown()) {
            slider.pressStartValue = slider.model.getCurrentTempo();
            slider.pressTime = System.currentTimeMillis();
            slider.pressValue = slider.getValue();
        }
    }

    

    public final void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            if (e.isControlDown()) {
                long time = System.currentTimeMillis() - slider.pressTime;
                
                // The tempo grows by the held milliseconds times 100 over the tempo scale; e.g.
                // 500 ms held with a scale of 1000 adds 50.
                slider.model.setTempo(slider.pressStartValue + time * 100L / slider.model.getTempoScale());

                slider.setPitch((int) slider.pressValue, false);
            }
            else
                slider.reset();
        }
    }

    

    private PitchSlider slider;



}
