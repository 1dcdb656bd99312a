/*
 * Starts all three tone channels (ids 1000, 1001 and 1002) and switches every row to the running
 * state: Off enabled, On disabled, and slider and field enabled and showing 440.0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetAllTo440Listener implements ActionListener
{

    private PlayerHost panel;
    
    SetAllTo440Listener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.startChannels(1000, 1001, 1002);
        this.panel.channel1OnButton.setEnabled(false);
        this.panel.channel1OffButton.setEnabled(true);
        this.panel.channel1Slider.setEnabled(true);
        // The slider positions sit near 440 Hz on the square curve of the slider listener: 2050
        // maps back to about 440.25 Hz, 2048 to 439.43 and 2052 to 441.07. Because setValue is not
        // a drag, no frequency is sent from here.
        this.panel.channel1Slider.setValue(2050);
        this.panel.channel1Field.setEnabled(true);
        this.panel.channel1Field.setText("440.0");
        this.panel.channel2OnButton.setEnabled(false);
        this.panel.channel2OffButton.setEnabled(true);
        this.panel.channel2Slider.setEnabled(true);
        this.panel.channel2Slider.setValue(2048);
        this.panel.channel2Field.setEnabled(true);
        this.panel.channel2Field.setText("440.0");
        this.panel.channel3OnButton.setEnabled(false);
        this.panel.channel3OffButton.setEnabled(true);
        this.panel.channel3Slider.setEnabled(true);
        this.panel.channel3Slider.setValue(2052);
        this.panel.channel3Field.setEnabled(true);
        this.panel.channel3Field.setText("440.0");
    }
    
}
