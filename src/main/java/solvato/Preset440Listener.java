/*
 * Starts a tone at 440.0 with id 1000 and puts only the first control row into the playing state:
 * play disabled; stop, field and slider enabled; field "440.0" and slider at 2050.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Preset440Listener implements ActionListener
{
    private ControlPanel2 panel;

    Preset440Listener(ControlPanel2 panel)
    {
        this.panel = panel;
        
    }


    public final void actionPerformed(ActionEvent e)
    {
        panel.startTone(440.0F, 1000);

		panel.playButton1.setEnabled(false);

		panel.stopButton1.setEnabled(true);
        panel.frequencyField1.setText("440.0");
        panel.frequencyField1.setEnabled(true);
        panel.frequencySlider1.setValue(2050);
        panel.frequencySlider1.setEnabled(true);
    }
}
