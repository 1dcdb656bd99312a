/*
 * Forwards a cancel press to the panel's cancel(), which only sets its cancelled flag.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelCancelListener implements ActionListener{
	private WorkerProgressPanel panel;
	
	PanelCancelListener(WorkerProgressPanel panel)
	{
		this.panel = panel;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.cancel();
	}
}
