/*
 * Lets the user choose a licence file and stores it in the owner. When a file is chosen, its path
 * goes into the licence field and Activate is enabled if the trimmed purchase ID is not empty. If
 * the chooser returns null, the field and button stay as they were, but owner.licenceFile becomes
 * null.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseFileChooserListener implements ActionListener {
	private ActivationDialog2 owner;
	LicenseFileChooserListener(ActivationDialog2 owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent e) {
		Um4KeyFileChooser fc = new Um4KeyFileChooser();
		this.owner.licenceFile = fc.chooseFile(ActivationDialog2.instance);
		if (this.owner.licenceFile != null) {
			this.owner.licenceField.setText(this.owner.licenceFile.toString());
			if (this.owner.purchaseIdField.getText().trim().length() > 0 
					&& this.owner.licenceField.getText().length() > 0) {
				this.owner.activateButton.setEnabled(true);
			}
		}
	}

}
