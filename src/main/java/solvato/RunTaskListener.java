/*
 * Forwards every action to the panel's runLongTask, which runs a delayed task under a progress
 * dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunTaskListener implements ActionListener
{
	
	private DialogTestPanel panel;
	
	RunTaskListener( DialogTestPanel panel )
	{ this.panel = panel; }
	
	public final void actionPerformed( ActionEvent e )
	{ panel.runLongTask(); }
	
}
