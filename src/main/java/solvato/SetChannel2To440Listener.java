/*
 * Starts channel id 1001 at 440 Hz, then enables its Off button, field and slider and disables On.
 * The slider goes to 2050, which maps back to about 440.25 Hz.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetChannel2To440Listener implements ActionListener
{

    private PlayerHost panel;
    
    SetChannel2To440Listener(PlayerHost panel)
    {
        this.panel = panel;
    }        
        
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.startChannel(440f, 1001);
        this.panel.channel2OnButton.setEnabled(false);
        this.panel.channel2OffButton.setEnabled(true);
        this.panel.channel2Slider.setEnabled(true);
        this.panel.channel2Slider.setValue(2050);
        this.panel.channel2Field.setEnabled(true);
        this.panel.channel2Field.setText("440.0");        
    }
    
}
