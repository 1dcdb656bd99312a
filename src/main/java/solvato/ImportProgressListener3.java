/*
 * Tracks a VirtualDJ import by reacting to the importer's property events by name. It updates the
 * page's progress bar and log area. On "task_done" it enables the import button again and shuts
 * the engine down. It then works out how many files were skipped and tells the user in a message
 * box.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

/**
 * Shows the progress and the log of the VirtualDJ import.
 */
final class ImportProgressListener3 implements PropertyChangeListener {
	private DatabaseImporter task;
	private VirtualDjImportPage page;

	ImportProgressListener3(VirtualDjImportPage page, DatabaseImporter task) {
		this.page = page;
		this.task = task;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();

		// Leaves indeterminate mode, which setStep turned on before the task started.
		if (name.equals("precalc_done")) {
			page.progressBar.setIndeterminate(false);
		} else if (name.equals("progress_max")) {
			// The new value must be an Integer; any other type throws ClassCastException.
			int v = ((Integer) evt.getNewValue()).intValue();
			page.progressBar.setMaximum(v);
		} else if (name.equals("progress_value")) {
			int v = ((Integer) evt.getNewValue()).intValue();
			System.out.println("v = " + v);
			page.progressBar.setValue(v);
		} else if (name.equals("task_done")) {
			page.settings.getImportButton().setEnabled(true);
			DatabaseImporterPanel.shutdownEngine();

			int imported = task.getImportedCount();
			int count = page.progressBar.getMaximum();
			// The total is taken from the bar's maximum, so it depends on an earlier
			// "progress_max" event. For example, a maximum of 120 with 117 imported gives 3
			// skipped and the second message.
			int skipped = count - imported;

			String msg;

			if (skipped == 0)
				msg = "<html><div style=\"width: 300px;\">The database of VirtualDJ was <b>successfully</b> imported into the filearchive of SolvaTo. <br><br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
			else
				msg = "<html><div style=\"width: 300px;\">The database of VirtualDJ was <b>successfully</b> imported into the filearchive of SolvaTo. <br>Attention: {1} files couldn't not be imported. <br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>"
						.replace("{1}", String.valueOf(skipped));

			JOptionPane.showMessageDialog(this.page.settings, msg, "Importing successful",
					JOptionPane.INFORMATION_MESSAGE);

			page.settings.getImportButton().setEnabled(true);

		} else if (name.equals("task.logging")) {
			// A newline goes before each entry, so the log text starts with a blank line.
			page.logArea.setText(page.logArea.getText() + "\n" + (String) evt.getNewValue());
		}
	}
}
