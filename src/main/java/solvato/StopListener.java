/*
 * Stops only the tone with id 1000 and returns the first control row to idle: play enabled; stop,
 * slider and field disabled; slider at 0 and field showing "0".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopListener implements ActionListener
{
	private ControlPanel2 panel;

	StopListener(ControlPanel2 panel)
	{
		this.panel = panel;
	}


	public final void actionPerformed(ActionEvent e)
	{
		panel.stopTone(1000);

		panel.playButton1.setEnabled(true);

		panel.stopButton1.setEnabled(false);
		panel.frequencySlider1.setEnabled(false);
		panel.frequencySlider1.setValue(0);
		panel.frequencyField1.setEnabled(false);
		panel.frequencyField1.setText("0");
	}
}
