/*
 * Treats the licence close button as a cancellation by delegating to the activation dialog's
 * cancel method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on close button.
 */
final class LicenceCloseListener implements ActionListener {

	private ActivationDialog owner;

	LicenceCloseListener(ActivationDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.cancel();
	}
}
