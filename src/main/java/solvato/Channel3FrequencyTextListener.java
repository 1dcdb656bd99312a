/*
 * Same as the channel 1 text listener, but it drives channel 3: it clamps typed text to 20–10020,
 * sets channel3Slider to 10000·sqrt((f-20)/10000) and calls setFrequency with id 1002.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class Channel3FrequencyTextListener implements ActionListener
{

    private PlayerHost panel;
    
    Channel3FrequencyTextListener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        JTextField text = (JTextField)event.getSource();
        float frequency = Float.valueOf(text.getText());
        if (frequency > 10020f)
        {
            frequency = 10020f;
            this.panel.showChannel3Frequency(10020f);
        }
        if (frequency < 20f)
        {
            frequency = 20f;
            this.panel.showChannel3Frequency(20f);
        }
        float level = ((frequency-20f)/10000f);
        // For 10020 the level is 1.0, so the slider goes to its end at 10000. For 20 the level is
        // 0, so the slider goes to 0.
        this.panel.channel3Slider.setValue((int)(10000 * Math.sqrt(level)));
        this.panel.setFrequency(frequency, 1002);
    }
    
}
