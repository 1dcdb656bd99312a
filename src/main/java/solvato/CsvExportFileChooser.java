package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * This FileChooser is a native File Dialog for choosing a file to export a CSV.
 */
public final class CsvExportFileChooser extends AbstractFileChooser {

	private static CsvExportFileChooser instance;
	/**
	 * - Local references
	 */
	private I18nManager2 messages;

	private CsvExportFileChooser(final File defaultFile) {
		super(defaultFile);
		// The last save directory, when set, replaces defaultFile as the initial selection because
		// it is applied after the superclass constructor.
		final File lastDir = preferences.getLastSaveDirectory();
		if (lastDir != null) {
			this.setSelectedFile(lastDir);
		}
	}

	private static CsvExportFileChooser getDefaultInstance() {
		if (instance == null) {
			instance = new CsvExportFileChooser(SystemPreferences.getInstance()
					.getLastSaveDirectory());
		}
		return instance;
	}

	/**
	 * Static Constructor
	 */
	public static CsvExportFileChooser chooseFileIn(final File defaultFile) {
		// Only the first call creates the chooser. Later calls return the same instance and ignore
		// their defaultFile.
		if (instance == null) {
			instance = new CsvExportFileChooser(defaultFile);
		}
		return instance;
	}

	@Override
	protected final void buildChooser() {
		messages = I18nManager2.getInstance();
		this.setDialogTitle(messages
				.getText("filearchive/dialogs/filechooser[@id='export_filearchive_to_csv']/title"));
		this.setDialogType(SAVE_DIALOG);
		
		final CsvFileFilter csvFileFilter = new CsvFileFilter();
		this.addChoosableFileFilter(csvFileFilter);
		this.setFileSelectionMode(FILES_ONLY);
		this.setApproveButtonText(messages
				.getText("setup/keymap/fc_export_csv/jbutton[@id='export']/text"));
		this.setApproveButtonToolTipText(messages
				.getText("setup/keymap/fc_export_csv/jbutton[@id='export']/tt"));
	}

	/**
	 * Open a "Save" type native file selection dialog, appending the
	 * extension of the selected file filter if the file lacks it
	 * 
	 * @return java.io.File selected file
	 * @see PathUtil#getExtension
	 */
	@Override
	public final File chooseFileDefault() {
		// Stays null when the dialog is cancelled or closed.
		File file = null;
		final int result = this.showSaveDialog(AppContext4.getDialogParent());
		
		if (result == JFileChooser.APPROVE_OPTION) {
			file = this.getSelectedFile();
			/**
			 * - Appending extension to the file, if not exists
			 */
			final FileFilter filter = this.getFileFilter();
			if (filter instanceof DescribedFileFilter) {
				final String ext = ((DescribedFileFilter) filter).getDefaultExtension();
				final String fileExt = FileUtils4.getExtension(file);
				// The comparison is case-sensitive. If ext were "csv", "tracks" becomes
				// "tracks.csv".
				if (fileExt == null || !fileExt.equals(ext)) {
					file = new File(file.getAbsolutePath().concat(".").concat(ext));
				}
			}
			
			// For an existing target, the returned file is whatever confirmOverwrite yields.
			if (file.exists()) {
				file = this.confirmOverwrite(file);
			}
		}
		return file;
	}

	/**
	 * @return the chooser, opened first in the last save directory
	 */
	public static CsvExportFileChooser getInstance() {
		return getDefaultInstance();
	}
}
