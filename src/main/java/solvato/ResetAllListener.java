/*
 * Stops all three tone channels (ids 1000, 1001 and 1002) in one host call and returns every row's
 * controls to the idle state: On enabled, Off disabled, and slider and field disabled and zeroed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAllListener implements ActionListener
{

    private PlayerHost panel;
    
    ResetAllListener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // The channels are stopped before the controls are changed. Setting a slider to 0 does not
        // mark it as adjusting, so the slider listeners do not send a frequency for a stopped
        // channel.
        this.panel.stopChannels(1000, 1001, 1002);
        this.panel.channel1OnButton.setEnabled(true);
        this.panel.channel1OffButton.setEnabled(false);
        this.panel.channel1Slider.setEnabled(false);
        this.panel.channel1Slider.setValue(0);
        this.panel.channel1Field.setEnabled(false);
        this.panel.channel1Field.setText("0");
        this.panel.channel2OnButton.setEnabled(true);
        this.panel.channel2OffButton.setEnabled(false);
        this.panel.channel2Slider.setEnabled(false);
        this.panel.channel2Slider.setValue(0);
        this.panel.channel2Field.setEnabled(false);
        this.panel.channel2Field.setText("0");
        this.panel.channel3OnButton.setEnabled(true);
        this.panel.channel3OffButton.setEnabled(false);
        this.panel.channel3Slider.setEnabled(false);
        this.panel.channel3Slider.setValue(0);
        this.panel.channel3Field.setEnabled(false);
        this.panel.channel3Field.setText("0");
    }
    
}
