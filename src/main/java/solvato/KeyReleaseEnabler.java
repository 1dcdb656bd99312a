/*
 * Rechecks the button on every key release in a field this listener is attached to.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

/** Enables an activation dialog's Activate button while its purchase ID and licence file are filled in. */
final class KeyReleaseEnabler extends KeyAdapter {
	private JTextField purchaseIdField;
	private JTextField licenceField;
	private AbstractButton activateButton;
	KeyReleaseEnabler(JTextField purchaseIdField, JTextField licenceField, AbstractButton activateButton) {
		super();
		this.purchaseIdField = purchaseIdField;
		this.licenceField = licenceField;
		this.activateButton = activateButton;
	}
	public final void keyReleased(KeyEvent ev) {
		// Only the purchase ID is trimmed. An ID of spaces alone keeps the button disabled, but a
		// licence field holding only spaces still counts.
		if (this.purchaseIdField.getText().trim().length() > 0
				&& this.licenceField.getText().length() > 0) {
			this.activateButton.setEnabled(true);
		} else {
			this.activateButton.setEnabled(false);
		}
	}
}
