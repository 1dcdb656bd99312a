/*
 * Stops channel id 1000 and returns the channel 1 controls to their idle state: On enabled, Off
 * disabled, and slider and field disabled and cleared to 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetChannel1Listener implements ActionListener
{

    private PlayerHost panel;
    
    ResetChannel1Listener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.stopChannel(1000);
        this.panel.channel1OnButton.setEnabled(true);
        this.panel.channel1OffButton.setEnabled(false);
        this.panel.channel1Slider.setEnabled(false);
        this.panel.channel1Slider.setValue(0);
        this.panel.channel1Field.setEnabled(false);
        this.panel.channel1Field.setText("0");
    }
    
}
