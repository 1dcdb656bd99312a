package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dialog for file choosing of key map files.
 */
public final class KeymapFileChooser {

	/** The instance. */
	private static KeymapFileChooser instance;

	/** The configuration reader for localized strings. */
	public I18nManager2 strings = I18nManager2.getInstance();

	/** The previous used directory. */
	public File directory;

	/**
	 * Instantiates a new keymap file chooser.
	 */
	public KeymapFileChooser() {
	}

	/**
	 * Instantiates a new keymap file chooser.
	 *
	 * @param currentDirectory the current directory
	 */
	private KeymapFileChooser(File currentDirectory) {
		// The start directory for every dialog this instance shows.
		this.directory = currentDirectory;
	}

	/**
	 * Gets the single instance of KeymapFileChooser.
	 *
	 * @return single instance of KeymapFileChooser
	 */
	public static synchronized KeymapFileChooser getInstance() {
		// Lazily created shared instance. The last directory is read from preferences only on the
		// first call.
		if (instance == null) {
			instance = new KeymapFileChooser(SystemPreferences.getInstance().getLastDirectory());
		}
		return instance;
	}

	/**
	 * Gets the existing or create instance of KeymapFileChooser.
	 *
	 * @param currentDirectory the current directory
	 * @return the or create instance
	 */
	private static synchronized KeymapFileChooser getOrCreateInstance(File currentDirectory) {
		// Once an instance exists, the argument is ignored.
		if (instance == null) {
			instance = new KeymapFileChooser(currentDirectory);
		}
		return instance;
	}

	private static void init() {
	}

	/**
	 * Display the file chooser as a dialog and handle the user's response.
	 *
	 * @return the selected file, or null, if cancelled
	 */
	public final File chooseKeymap() {
		File oFile = null;
		// Parented to the active frame and opened in the stored directory.
		final FileChooser fc = new FileChooser(WindowUtils2.getActiveFrame(), directory, false, false);
		fc.setDialogTitle(strings.getText("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
		// Only the UKM filter is offered.
		fc.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UKM.filter });
		fc.setSelectionMode(JFileChooser.FILES_ONLY);

		fc.setApproveButtonText(strings.getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
		fc.setApproveButtonToolTipText(strings.getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));

		final File[] files = fc.showOpenDialog();
		// A non-null array only marks a choice; the chooser's selected file is returned, or null
		// if cancelled.
		if (files != null) {
			oFile = fc.getSelectedFile();
		}

		return oFile;

	}
}
