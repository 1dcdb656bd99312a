/*
 * Lets the user pick a licence key file through a SwingWorker and then fills the activation dialog
 * with the chosen path. doInBackground shows the chooser and stores the selection in the dialog's
 * licenceFile field. done reads that field back instead of the returned boolean.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Called when user clicks on browse button.
 */
final class LicenceFileChooserWorker extends SwingWorker {

	private ActivationDialog dialog;

	LicenceFileChooserWorker(ActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground() {
		try {
			File homeDir = DesktopUtils.getHomeDir();

			FileChooser fc = new FileChooser(dialog, homeDir, false, false);
			fc.setDialogTitle("Choose licence key file");
			fc.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UM4KEY.filter });

			fc.showOpenDialog();
			dialog.licenceFile = fc.getSelectedFile();
			return true;
		} catch (Throwable e) {
			// A failure is logged and yields false, but licenceFile keeps its earlier value, which
			// done still applies.
			dialog.logger.log(Level.WARNING, "", e);
		}
		return false;
	}

	@Override
	protected final void done() {
		if (dialog.licenceFile != null) {
			dialog.getLicenceKeyField().setText(
					dialog.licenceFile.toString());
			// Activate is enabled only when the trimmed purchase ID and the key path are both
			// non-empty; nothing here ever disables it.
			if (dialog.getPurchaseIdField().getText().trim().length() > 0
					&& dialog.getLicenceKeyField().getText().length() > 0) {
				dialog.getActivateButton().setEnabled(
						true);
			}
		}
		// Raises the dialog even when no file was chosen.
		dialog.toFront();

	}
}
