/*
 * Builds and shows a modal dialog for importing a file archive: a path field with a browse button,
 * two collapsible sections for rewriting drive letters or path prefixes, and import and cancel
 * buttons. The constructor assembles everything, restores the last values from SystemPreferences
 * and then blocks in setVisible, because the dialog is modal. Browse runs FilearchiveScanThread,
 * whose result comes back through setFile. Import calls importFiles, which validates the file,
 * saves all settings, configures an ArchiveImportTask and runs it under a progress dialog;
 * ImportTaskListener then closes the dialog and reports failure.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public final class FilearchiveImporterPanel extends JPanel {

	// -- Static --
	private static final int	DIALOG_WIDTH	= 500;
	/**
	 * Size of the dialog in pixels, applied in the constructor.
	 */
	private static final int	DIALOG_HEIGHT	= 300;

	// -- Fields --
	ControlHandle		renameFilePath;
	/**
	 * Both checkboxes are package-visible so the toggle listeners can keep them mutually exclusive
	 * and enable the matching fields.
	 */
	ControlHandle		renameDeviceLetters;

	/**
	 * Old and new path prefixes, editable only while renameFilePath is ticked.
	 */
	JTextField			filePathFrom;
	JTextField			filePathTo;

	/**
	 * Editable archive path: importFiles reads it, and the browse thread uses it as the chooser's
	 * start location.
	 */
	PathField			fileField;
	/**
	 * Last accepted archive file; setFile replaces it only with a non-null value.
	 */
	private File		file;

	/**
	 * Drive-letter choices, created disabled by createDeviceLetterBox.
	 */
	DeviceComboBox	deviceLetterFrom;
	DeviceComboBox	deviceLetterTo;

	/**
	 * Host window: listeners dispose it, and it is the parent of messages and the progress dialog.
	 */
	OkCancelDialog2		dialog;

	/**
	 * Also used by ImportTaskListener to log failures while reading the task result.
	 */
	Logger				logger	= Logger.getLogger(getClass().getName());



	// ------------
	// Constructor
	// ------------
	public FilearchiveImporterPanel(File f) {
		// May be null; reloadSettings then leaves the path from preferences in fileField.
		file				= f;
		// The main frame is the owner only when AppContext4.instance is set; otherwise the dialog
		// has no owner.
		dialog				= new FilearchiveImporterDialog(this, AppContext4.instance == null ? null : AppContext4.getMainFrame());
		String title		= ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='import_filearchive']/title");
		dialog.setTitle(title);
		dialog.add(this);
		dialog.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
		// Because the dialog is modal, the final setVisible call does not return until it is
		// disposed.
		dialog.setModal(true);

		// Column and row sizes (-1.0 and -2.0 are layout size codes)
		double[][] sizes	= new double[][] {
			{	-1.0		},
			{	0.0, 
				-2.0, 
				-2.0,
				-2.0,
				-2.0,
				-1.0		}
		};

		// Create and set main layout
		setLayout(new TableLayout(sizes));

		// Create importer panel
		TaskPaneContainer container	= new TaskPaneContainer();

		ThemedPanel2 importPanel	= new ThemedPanel2(container);
		importPanel.setHighlighted(true);

		// All visible texts come from ConfigResolver keys, so wording changes belong in its
		// resources.
		String importTitle	= ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='import_fa']/text");
		importPanel.setTitle(importTitle);

		// Create compontent for importer panel
		JPanel importerPanel	= new JPanel();
		importerPanel.setOpaque(false);

		// One row: label and button at preferred width, and the middle FILL column gives the path
		// field all remaining width.
		double[][] fileFieldSizes	= new double[][] {
			{	-2.0, 
				-1.0, 
				-2.0	}, // Columns
			{	-2.0	}  // Rows
		};

		TableLayout tableLayout	= new TableLayout(fileFieldSizes);
		// 10-pixel gaps between cells.
		tableLayout.setHGap(10);
		tableLayout.setVGap(10);
		importerPanel.setLayout(tableLayout);

		String file_str		= ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file']/text");
		HeaderLabel fileLabel	= new HeaderLabel(file_str);

		fileField	= new PathField();
		// Prefilled with the last imported path; reloadSettings overwrites it if the caller passed
		// a file.
		fileField.setText(SystemPreferences.getInstance().fa_getLastFAImporterFile());

		Button2 browseButton	= new Button2("Browse...");
		ConfigResolver.getInstance().configureButton(browseButton, "general/jbutton[@id='browse']");
		// The chooser is opened through startScan.
		browseButton.addActionListener(new BrowseActionListener(this));

		// TableLayout constraint strings are "column,row".
		importerPanel.add(fileLabel, "0,0");
		importerPanel.add(fileField, "1,0");
		importerPanel.add(browseButton, "2,0");

		importPanel.add(importerPanel);
		container.add(importPanel);

		// Create deviceletter section
		ThemedPanel2 drivePanel	= new ThemedPanel2(container);

		String deviceLetterTitle = ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='headline']/text");
		drivePanel.setTitle(deviceLetterTitle);
		// The section starts collapsed.
		drivePanel.setCollapsed(true);

		renameDeviceLetters	= new ControlHandle();
		ConfigResolver.getInstance().configureCheckBox(renameDeviceLetters, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jcheckbox[@id='change_deviceletter']");
		// The listener enables the letter boxes and clears the file-path option.
		renameDeviceLetters.addItemListener(new DeviceLetterToggleListener(this));

		HeaderLabel from	= new HeaderLabel();
		ConfigResolver.getInstance().configureLabel(from, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='from']");
		from.setOpaque(false);

		// Created disabled; DeviceLetterToggleListener enables it when the checkbox is ticked.
		deviceLetterFrom	= createDeviceLetterBox();

		HeaderLabel to	= new HeaderLabel();
		ConfigResolver.getInstance().configureLabel(to, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='to']");
		to.setOpaque(false);

		deviceLetterTo	= createDeviceLetterBox();

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// Four columns of label and field pairs, with the fields growing; the checkbox spans all
		// four columns in row 0.
		panel.setLayout(new MigLayout("insets 0, fill","[][grow][][grow]","[]"));

		panel.add(renameDeviceLetters, "cell 0 0, span 4 0");
		panel.add(from, "cell 0 1");
		panel.add(deviceLetterFrom, "cell 1 1, grow");
		panel.add(to, "cell 2 1");
		panel.add(deviceLetterTo, "cell 3 1, grow");

		drivePanel.add(panel);
		container.add(drivePanel);

		// Create filepath section (collapsed by default)
		ThemedPanel2 filepathPanel	= new ThemedPanel2(container);

		String filepathTitle = ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='headline']/text");
		filepathPanel.setTitle(filepathTitle);
		filepathPanel.setCollapsed(true);

		renameFilePath	= new ControlHandle();
		ConfigResolver.getInstance().configureCheckBox(renameFilePath, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jcheckbox[@id='change_filepath']");
		renameFilePath.addItemListener(new FilePathToggleListener(this));

		HeaderLabel fromPath	= new HeaderLabel();
		ConfigResolver.getInstance().configureLabel(fromPath, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='from']");
		fromPath.setOpaque(false);

		filePathFrom	= new PathField();
		// Stays disabled until FilePathToggleListener enables it.
		filePathFrom.setEnabled(false);

		HeaderLabel toPath	= new HeaderLabel();
		ConfigResolver.getInstance().configureLabel(toPath, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='to']");
		toPath.setOpaque(false);

		filePathTo	= new PathField();
		filePathTo.setEnabled(false);

		panel	= new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new MigLayout("insets 0, fill","[][grow][][grow]","[]"));
		panel.add(renameFilePath, "span 4 0, cell 0 0");
		panel.add(fromPath, "cell 0 1");
		// Both fields use the same grow weight of 50, so they share extra width equally.
		panel.add(filePathFrom, "cell 1 1, grow 50");
		panel.add(toPath, "cell 2 1");
		panel.add(filePathTo, "cell 3 1, grow 50");

		filepathPanel.add(panel);
		container.add(filepathPanel);

		// Create actions panel
		JPanel actionPanel	= new JPanel();

		Button2 ok			= new Button2();
		ConfigResolver.getInstance().configureButton(ok, "filearchive/dialogs/dialog[@id='filearchive_importer']/jbutton[@id='import']");
		// Import runs importFiles on the event thread.
		ok.addActionListener(new ImportActionListener(this));

		Button2 cancel		= new Button2();
		ConfigResolver.getInstance().configureButton(cancel, "general/jbutton[@id='cancel']");
		// Cancel only disposes the dialog.
		cancel.addActionListener(new CancelActionListener2(this));

		actionPanel.add(ok);
		actionPanel.add(cancel);

		// Finalize main layout
		add(container, "0,1");
		// The TableLayout rows are 0, preferred, preferred, preferred, preferred and fill, so row
		// 0 has no height and the task panes and buttons sit in rows 1 and 2.
		add(actionPanel, "0,2");

		// Set and load member variables
		reloadSettings();

		// Center and show dialog
		dialog.setLocationRelativeTo(null);
		// Blocks here until the dialog is disposed.
		dialog.setVisible(true);
	}	// END CONSTRUCTOR



	// -------------------------------------------
	// Restore member variables from preferences
	// -------------------------------------------
	private void reloadSettings() {
		// setFile ignores null, so the preference path shown in fileField survives when no file
		// was passed.
		setFile(file);
		// Restores the drive letters and path prefixes last saved by importFiles.
		deviceLetterFrom.setSelectedItem(SystemPreferences.getInstance().fa_getImporterDeviceLetterFrom());
		deviceLetterTo.setSelectedItem(SystemPreferences.getInstance().fa_getImporterDeviceLetterTo());

		filePathFrom.setText(SystemPreferences.getInstance().fa_getImporterFilePathFrom());
		filePathTo.setText(SystemPreferences.getInstance().fa_getImporterFilePathTo());
	}	// END RELOAD SETTINGS



	// ------------------
	// Set archive file
	// ------------------
	public final void setFile(File f) {
		// Null leaves both the stored file and the field unchanged.
		if(f == null) {
			return;
		}

		file = f;
		// The absolute path is shown, so a relative file appears as its full path.
		fileField.setText(file.getAbsolutePath());
	}	// END SET FILE



	// -----------------------------------------
	// Browse for the archive file in a thread
	// -----------------------------------------
	public final void startScan() {
		// Each click starts a new thread; the chooser runs off the event thread, and
		// ScanDoneRunnable applies the choice back on it.
		FilearchiveScanThread thread = new FilearchiveScanThread(this);
		thread.start();
	}	// END START SCAN



	// ---------------------------------
	// Validate settings and start task
	// ---------------------------------
	public final void importFiles() {
		// Import archive
		File temp	= new File(fileField.getText());

		// The typed path replaces the stored file only if it exists. For example, if the field
		// holds a missing path but the file passed in still exists, that earlier file is imported.
		if(temp.exists()) {
			setFile(temp);
		}

		if(file == null || !file.exists()) {
			String errorMsg = ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file_not_exists']/text");
			// The {1} placeholder receives the typed path, not the stored file.
			errorMsg				= errorMsg.replace("{1}", temp.getAbsolutePath());
			DialogUtil.showMessage(dialog, errorMsg);
			// Returning keeps the dialog open so the user can correct the path.
			return;
		}


		// Store settings
		SystemPreferences.getInstance().fa_setLastFAImporterFile(file.getAbsolutePath());
		SystemPreferences.getInstance().fa_setImporterDeviceLetterFrom((String)deviceLetterFrom.getSelectedItem());
		SystemPreferences.getInstance().fa_setImporterDeviceLetterTo((String)deviceLetterTo.getSelectedItem());
		SystemPreferences.getInstance().fa_setRenameDeviceLettersOnImport(renameDeviceLetters.isSelected());
		SystemPreferences.getInstance().fa_setImporterFilePathFrom(filePathFrom.getText());
		SystemPreferences.getInstance().fa_setImporterFilePathTo(filePathTo.getText());
		SystemPreferences.getInstance().fa_setRenameFilePathOnImport(renameFilePath.isSelected());

		ArchiveImportTask task = new ArchiveImportTask(file);

		// Device letters take precedence: if both options are ticked, the path prefixes are
		// ignored.
		if(renameDeviceLetters.isSelected()) {
			task.setRenameDrives(true);
			task.setOldDrive(getDeviceLetterFrom());
			task.setNewDrive(getDeviceLetterTo());
		}
		else {
			if(renameFilePath.isSelected()) {
				task.setRenameDrives(true);
				// Path prefixes go through the same old and new drive setters, trimmed of
				// surrounding spaces.
				task.setOldDrive(filePathFrom.getText().trim());
				task.setNewDrive(filePathTo.getText().trim());
			}
			else {
				task.setRenameDrives(false);
			}
		}

		// The listener gets the task so it can read the result when "task_done" fires.
		task.addPropertyChangeListener(new ImportTaskListener(this, task));

		// Invoke importer task
		String title	= ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/title");
		String msg		= ConfigResolver.getInstance().getText("filearchive/dialogs/dialog[@id='filearchive_importer']/message");

		// The progress dialog is parented to the importer dialog and is given the task.
		ProgressDialog3 progressDlg	= new ProgressDialog3(task, dialog, title, msg);
		progressDlg.start();
	}	// END IMPORT FILES



	// -------------------------
	// Return to deviceletter
	// -------------------------
	private String getDeviceLetterTo() {
		// Normalizes the selection into a drive root: "E" becomes "E:\", "E:" becomes "E:\", and
		// "" becomes null.
		String ret	= (String) deviceLetterTo.getSelectedItem();

		// Assume that only a device letter was entered, construct full path
		if(ret.length() == 1) {
			// After this step "E" is "E:\", which no longer ends with ":", so the next check
			// leaves it alone.
			ret	= ret + ":\\";
		}

		if(ret.endsWith(":")) {
			ret	= ret + "\\";
		}

		// Only an empty selection reaches this, because every non-empty value is kept or extended.
		if(ret.equals("")) {
			ret	= null;
		}

		return ret;
	}	// END GET DEVICE LETTER TO



	// -----------------------------
	// Return from device from path
	// -----------------------------
	private String getDeviceLetterFrom() {
		// Same normalization as getDeviceLetterTo; for example, "C" becomes "C:\".
		String ret	= (String) deviceLetterFrom.getSelectedItem();

		// Assume that only a device letter was entered, construct full path
		if(ret.length() == 1) {
			ret	= ret + ":\\";
		}

		if(ret.endsWith(":")) {
			ret	= ret + "\\";
		}

		if(ret.equals("")) {
			ret	= null;
		}

		return ret;
	}	// END DEVICE LETTER FROM



	// ------------------------------------
	// Create device letter selection box
	// ------------------------------------
	private static DeviceComboBox createDeviceLetterBox() {
		// The 26 letters A to Z; the box starts disabled until its checkbox is ticked.
		String[] items = new String[] {
				"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
			};

		DeviceComboBox box	= new DeviceComboBox(items);
		box.setEnabled(false);

		return box;
	}	// END CREATE DEVICE LETTER COMBOBOX

}	// CLASS END
