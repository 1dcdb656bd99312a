/*
 * Stops channel id 1001 and returns the channel 2 controls to their idle state: On enabled, Off
 * disabled, and slider and field disabled and cleared to 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetChannel2Listener implements ActionListener
{

    private PlayerHost panel;
    
    ResetChannel2Listener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.stopChannel(1001);
        this.panel.channel2OnButton.setEnabled(true);
        this.panel.channel2OffButton.setEnabled(false);
        this.panel.channel2Slider.setEnabled(false);
        this.panel.channel2Slider.setValue(0);
        this.panel.channel2Field.setEnabled(false);
        this.panel.channel2Field.setText("0");
    }
    
}
