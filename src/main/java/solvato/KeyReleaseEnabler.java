package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseEnabler extends KeyAdapter {
	private ActivationDialog2 owner;
	KeyReleaseEnabler(ActivationDialog2 owner) {
		super();
		this.owner=owner;
	}
	public final void keyReleased(KeyEvent ev) {
		// Checked again on every key release, so clearing the purchase ID disables activation
		// again. The file path is not trimmed.
		if (this.owner.purchaseIdField.getText().trim().length() > 0
				&& this.owner.licenceField.getText().length() > 0) {
			this.owner.activateButton.setEnabled(true);
		} else {
			this.owner.activateButton.setEnabled(false);
		}
	}
}
