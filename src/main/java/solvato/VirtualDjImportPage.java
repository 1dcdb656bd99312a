/*
 * Import page for a VirtualDJ XML database. The source panel shows a path field and a Browse
 * button. The result panel shows a progress bar and a log area. setStep runs a DatabaseImporter on
 * the path typed in the field, and ImportProgressListener3 feeds its events back into these
 * widgets. The fields are package-private so that listener and BrowseActionListener2 can use them.
 * createResultPanel must run before setStep, because setStep uses the progress bar.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

/**
 * Import page that reads a VirtualDJ database file.
 */
public final class VirtualDjImportPage extends ImportPanel {
	SearchTextField pathField;
	JFileChooser fileChooser;

	AnimatedProgressBar progressBar;

	UndoTextArea logArea;

	private VirtualDjImportPage(DatabaseImporterPanel importPanel) {
		super(importPanel);
	}

	@Override
	public final JPanel createSourcePanel(TaskPane taskPane) {
		JPanel panel;
		(panel = new JPanel()).setBackground(Color.white);
		taskPane.setTitle("2. Choose VirtualDJ database file (xml)");

		pathField = new SearchTextField();
		// The field starts with the folder saved in the preferences, which BrowseActionListener2
		// updates after each chosen file.
		String s = DBImporterPreferences.getInstance().getLastDir().getAbsolutePath();
		pathField.setText(s);

		MultiFireButton browseButton = new MultiFireButton("Browse...");
		browseButton.addActionListener(new BrowseActionListener2(this));

		panel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));
		panel.add(pathField, "grow");
		panel.add(browseButton, "");

		return panel;
	}

	@Override
	public final JPanel createResultPanel(TaskPane taskPane) {
		taskPane.setTitle("3. Importing database of VirtualDJ...");

		JPanel panel;
		(panel = new JPanel()).setBackground(Color.white);
		progressBar = new AnimatedProgressBar();

		logArea = new UndoTextArea();
		logArea.setAutoscrolls(true);
		logArea.setRows(10);

		panel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow]"));
		panel.add(progressBar, "");
		panel.add(new JScrollPane(logArea), "");

		return panel;
	}

	/**
	 * Choose DatabaseFile
	 */
	private void chooseDatabaseFile() {
		if (fileChooser == null) {
			fileChooser = new JFileChooser(DBImporterPreferences.getInstance().getLastDatabaseFile());
			fileChooser.addChoosableFileFilter(new XmlFileFilter(this));
		}

		// Works like BrowseActionListener2 and shares the same fileChooser field, so whichever
		// runs first creates the chooser.
		int retval = fileChooser.showOpenDialog(VirtualDjImportPage.this);

		if (retval == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();

			pathField.setText(file.getAbsolutePath());
			pathField.setToolTipText(file.getAbsolutePath());

			DBImporterPreferences.getInstance().setLastDir(file);
		}
	}

	/* (non-Javadoc)
	 * @see solvato.ImportPanel#setStep(int)
	 */
	@Override
	public final void setStep(int newStep) {
		progressBar.setIndeterminate(true);

		// The field's text is passed on without checks, together with the step number as given.
		final DatabaseImporter task = new DatabaseImporter(newStep, new File(pathField.getText()));
		task.addPropertyChangeListener(new ImportProgressListener3(this, task));
		task.execute();

		// The button stays disabled until ImportProgressListener3 receives "task_done".
		settings.importButton.setEnabled(false);

	}

}
