/*
 * Timer callback that turns the spinner by one step per tick and asks it to repaint.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpinnerTickListener implements ActionListener {
	private SpinnerPanel spinner;

	SpinnerTickListener(SpinnerPanel spinner) {
		this.spinner = spinner;
	}

	@Override

	public final void actionPerformed(ActionEvent e) {
		spinner.angle += spinner.step;

		 // Wraps back to 0 at a full turn. With step 5 and a full turn of 360, the angle goes 355,
		 // then 0.
		 if (spinner.angle >= spinner.fullTurn) {
			 spinner.angle = 0;
		 }
		 spinner.repaint();

	}
}
