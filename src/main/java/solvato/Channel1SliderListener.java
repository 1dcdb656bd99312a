/*
 * Turns channel 1 slider drags into a frequency on a square curve: position 0–10000 maps to
 * 20–10020. It shows the frequency in the field and sends it to the host for channel id 1000.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class Channel1SliderListener implements ChangeListener
{

    private PlayerHost panel;
    
    Channel1SliderListener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        JSlider slider = (JSlider)event.getSource();
        // Only drag events are handled. Programmatic setValue calls from the text and reset
        // listeners arrive with adjusting false and so do not loop back into setFrequency.
        if (slider.getValueIsAdjusting())
        {
            float value = slider.getValue();
            float level = value/10000f;
            level=level*level;
            level=level*10000f;
            // Example: position 5000 gives 0.5, squared 0.25, times 10000 is 2500, plus 20 is 2520
            // Hz. The square keeps low frequencies spread over more of the slider.
            float freqval = level+20f;
            this.panel.showChannel1Frequency(freqval);
            this.panel.setFrequency(freqval, 1000);
        }
    }
    
}
