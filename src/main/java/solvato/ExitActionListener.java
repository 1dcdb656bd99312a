/*
 * Calls exit on StartupTimer's shared instance on every action, ignoring the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener{
	private ActivationDialog2 owner;
	ExitActionListener(ActivationDialog2 owner){
		super();
	}
	public final void actionPerformed(ActionEvent event){
		StartupTimer.getInstance().exit();
	}
}
