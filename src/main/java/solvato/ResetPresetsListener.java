/*
 * Starts the tones with ids 1000, 1001 and 1002 and puts all three control rows into the playing
 * state with field text 440.0, the reverse of what ClearPresetsListener does.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetPresetsListener implements ActionListener
{
	private ControlPanel2 panel;

	ResetPresetsListener(ControlPanel2 panel)
	{
		this.panel = panel;
	}


	public final void actionPerformed(ActionEvent e)
	{
		panel.startTones(1000, 1001, 1002);

		panel.playButton1.setEnabled(false);

		panel.stopButton1.setEnabled(true);
		panel.frequencySlider1.setEnabled(true);
		// Rows get slider positions 2050, 2048 and 2052; by FrequencyFieldListener's square-root
		// scale, 440 maps to about 2049.
		panel.frequencySlider1.setValue(2050);
		panel.frequencyField1.setEnabled(true);
		panel.frequencyField1.setText("440.0");

		panel.playButton2.setEnabled(false);

		panel.stopButton2.setEnabled(true);
		panel.frequencySlider2.setEnabled(true);
		panel.frequencySlider2.setValue(2048);
		panel.frequencyField2.setEnabled(true);
		panel.frequencyField2.setText("440.0");

		panel.playButton3.setEnabled(false);

		panel.stopButton3.setEnabled(true);
		panel.frequencySlider3.setEnabled(true);
		panel.frequencySlider3.setValue(2052);
		panel.frequencyField3.setEnabled(true);
		panel.frequencyField3.setText("440.0");
	}
}
