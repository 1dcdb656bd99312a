/*
 * Checks an activation request. NativeAudioPlayer.skf verifies the chosen licence file against the
 * trimmed purchase ID, and loaded properties are then checked against this platform and the app
 * version. On success the file is copied to the active licence location, the purchase ID is saved
 * and the valid view is shown; otherwise the invalid view is shown. The outcome is written into
 * the owner's activated, puidValid, osValid and versionValid fields.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class LicenseCheckListener implements ActionListener {
	private ActivationDialog2 owner;
	LicenseCheckListener(ActivationDialog2 owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent e) {
		// Cleared first, so only a run that reaches the end of the success path leaves activated
		// true.
		this.owner.activated = false;
		boolean verified = false;
		if (this.owner.licenceFile != null && this.owner.licenceFile.exists()) {
			int result;
			// Only 1 means verified. -11 marks the purchase ID invalid, and any other result
			// leaves the owner's flags as they were.
			if ((result = NativeAudioPlayer.skf(this.owner.licenceFile.getAbsolutePath(),
					this.owner.purchaseIdField.getText().trim())) == 1) {
				verified = true;
				this.owner.puidValid = true;
				// The platform property must equal this machine's platform key, and the stored
				// version is compared with the running version by AppUtils.isOlderVersion.
				this.owner.osValid = NativeAudioPlayer.loadProperties()
						.getProperty(LicenceKeyStore.getInstance().decrypt("BRwxoDWB6io="))
						.equals(AppUtils.getPlatformKey());
				this.owner.versionValid = AppUtils.isOlderVersion(
						NativeAudioPlayer.loadProperties()
								.getProperty(LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK==")),
						SystemPreferences.getInstance().getAppVersion());
			}
			else if (result == -11){
				this.owner.puidValid = false;
			}
		}
		// verified is local, so activation needs this run's skf result as well as the three owner
		// flags.
		if (verified && this.owner.osValid && this.owner.puidValid && this.owner.versionValid) {
			File newKeyFile = LicenceKeyStore.getInstance().getActiveLicenceFile();
			// If the copy fails, the licence key directory replaces $dir in an error message and
			// the method returns. activated stays false and no view changes.
			if (!FileUtils3.copyFile(this.owner.licenceFile, newKeyFile)) {
				String title = ComponentFactory.getInstance().getText("errors/jdialog[@id='no_write_rights2']/title");
				String message = ComponentFactory.getInstance().getText("errors/jdialog[@id='no_write_rights2']/message");
				SystemPreferences p = SystemPreferences.getInstance();
				message = message.replace("$dir", "\"" + p.getLicenceKeyDirectory() + "\"");
				FrameAccess.showErrorMessage(ActivationDialog2.instance, message, title);
				return;
			}
			SystemPreferences.getInstance().setPurchaseID(this.owner.getPurchaseId());
			// The valid panel is added to the button cards before showValid.
			this.owner.buttonCards.add("valid", this.owner.createValidPanel());
			if (NativeAudioPlayer.isProfessional()){
				SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
			}
			this.owner.activated = true;
			this.owner.showValid();
		} else {
			this.owner.showInvalid();
		}
	}

}
