/*
 * Calls exit on StartupTimer's shared instance whenever the action fires, whatever the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener9 implements ActionListener {
	private ActivationDialog2 owner;
	CancelActionListener9(ActivationDialog2 owner) {
	}
	public final void actionPerformed(ActionEvent e) {
		StartupTimer.getInstance().exit();
	}
}
