/*
 * Decides what the continue button does after licensing: it either restarts an application that is
 * already running or lets the activation dialog proceed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on continue button.
 */
final class LicenceContinueListener implements ActionListener {

	private ActivationDialog owner;

	LicenceContinueListener(ActivationDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A non-null static instance means the main window already exists, so the dialog is
		// disposed before the restart is requested.
		if (MainWindow2.instance != null) {
			owner.dispose();
			MainWindow2.getInstance().restartApplication();
		} else {
			owner.proceed();
		}
	}
}
