/*
 * Clamps a typed frequency to 20..10020, rewriting the field when it clamps, then moves the third
 * slider to match and passes the value to setFrequency with id 1002; non-numeric text makes
 * Float.valueOf throw NumberFormatException.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class FrequencyFieldListener implements ActionListener
{
	private ControlPanel2 panel;

	FrequencyFieldListener(ControlPanel2 panel)
	{
		this.panel = panel;
	}


	public final void actionPerformed(ActionEvent e)
	{
		JTextField source = (JTextField) e.getSource();
		float val = (Float.valueOf(source.getText())).floatValue();

		if (val > 10020) {
			val = 10020;
			panel.setFrequencyText(10020.0F);
		}
		if (val < 20) {
			val = 20;
			panel.setFrequencyText(20.0F);
		}

		// Inverse of a square-root scale: 20 maps to 0, 10020 to 10000, and 440 to
		// 10000·sqrt(0.042) ≈ 2049.
		panel.frequencySlider3.setValue((int) (10000 * Math.sqrt((val - 20) / 10000)));

		panel.setFrequency(val, 1002);
	}
}
