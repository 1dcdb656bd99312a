/*
 * Calls exit on StartupTimer's shared instance on every action, whatever the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitActionListener implements ActionListener {
	private ActivationDialog2 owner;
	QuitActionListener(ActivationDialog2 owner){
		super();
	}
	public final void actionPerformed(ActionEvent ev) {
		StartupTimer.getInstance().exit();
	}
}
