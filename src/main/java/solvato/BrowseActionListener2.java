/*
 * Lets the user pick the VirtualDJ database file from a Browse button. It reads and writes the
 * chooser, path field and remembered folder of the owning VirtualDjImportPage. The chooser is
 * created only once, on the first click, and then reused.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import com.solvato.importer.dbimporter.DBImporterPreferences;

/**
 * Lets the user pick the VirtualDJ database file.
 */
final class BrowseActionListener2 implements ActionListener {
	private VirtualDjImportPage owner;

	BrowseActionListener2(VirtualDjImportPage virtualDjImportPage) {
		this.owner = virtualDjImportPage;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// The chooser is cached on the page, so later clicks reopen it where the user last
		// browsed.
		if (owner.fileChooser == null) {
			owner.fileChooser = new JFileChooser(DBImporterPreferences.getInstance().getLastDatabaseFile());
			owner.fileChooser.addChoosableFileFilter(new XmlFileFilter(owner));
		}

		int retval = owner.fileChooser.showOpenDialog(owner);

		if (retval == JFileChooser.APPROVE_OPTION) {
			File file = owner.fileChooser.getSelectedFile();

			owner.pathField.setText(file.getAbsolutePath());
			owner.pathField.setToolTipText(file.getAbsolutePath());

			// Cancelling skips this block, so the field and the stored preference keep their old
			// values.
			DBImporterPreferences.getInstance().setLastDir(file);
		}
	}

}
