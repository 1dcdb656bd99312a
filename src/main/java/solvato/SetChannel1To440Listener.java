/*
 * Starts channel id 1000 at 440 Hz, then enables its Off button, field and slider and disables On.
 * The slider goes to 2050, about 440.25 Hz on the slider listener's square curve.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetChannel1To440Listener implements ActionListener
{

    private PlayerHost panel;
    
    SetChannel1To440Listener(PlayerHost panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.startChannel(440f, 1000);
        this.panel.channel1OnButton.setEnabled(false);
        this.panel.channel1OffButton.setEnabled(true);
        this.panel.channel1Field.setText("440.0");
        this.panel.channel1Field.setEnabled(true);
        this.panel.channel1Slider.setValue(2050);
        this.panel.channel1Slider.setEnabled(true);
    }
    
}
