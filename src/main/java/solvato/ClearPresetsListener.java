/*
 * Stops the three tones with ids 1000, 1001 and 1002 and returns all three control rows to idle:
 * play enabled; stop, slider and field disabled; each slider at 0 and each field showing "0".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearPresetsListener implements ActionListener
{
	private ControlPanel2 panel;

	ClearPresetsListener(ControlPanel2 panel)
	{
		this.panel = panel;
	}


	public final void actionPerformed(ActionEvent e)
	{
		panel.stopTones(1000, 1001, 1002);

		panel.playButton1.setEnabled(true);

		panel.stopButton1.setEnabled(false);
		panel.frequencySlider1.setEnabled(false);
		// These zeros only reset the display; no frequency is sent to the panel for any row.
		panel.frequencySlider1.setValue(0);
		panel.frequencyField1.setEnabled(false);
		panel.frequencyField1.setText("0");

		panel.playButton2.setEnabled(true);

		panel.stopButton2.setEnabled(false);
		panel.frequencySlider2.setEnabled(false);
		panel.frequencySlider2.setValue(0);
		panel.frequencyField2.setEnabled(false);
		panel.frequencyField2.setText("0");

		panel.playButton3.setEnabled(true);

		panel.stopButton3.setEnabled(false);
		panel.frequencySlider3.setEnabled(false);
		panel.frequencySlider3.setValue(0);
		panel.frequencyField3.setEnabled(false);
		panel.frequencyField3.setText("0");
	}
}
