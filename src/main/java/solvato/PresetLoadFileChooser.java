package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser for loading equalizer presets.
 */
public final class PresetLoadFileChooser extends AbstractFileChooser {

	/** The preset load file chooser. */
	private static PresetLoadFileChooser instance;

	/** The strings. */
	private ConfigLookup strings;

	/**
	 * Instantiates a new preset loads the file chooser.
	 */
	public PresetLoadFileChooser() {
	}

	/**
	 * Instantiates a new preset load file chooser, selecting the last used directory if known.
	 * 
	 * @param lastdirectory the lastdirectory
	 */
	private PresetLoadFileChooser(File lastdirectory) {
		// The argument only goes to super(). The variable is then reused for the preferences' last
		// directory, which, when non-null, becomes the selected file.
		super(lastdirectory);
		if ((lastdirectory = preferences.getLastDirectory()) != null) {
			setSelectedFile(lastdirectory);
		}
	}

	/**
	 * Gets the single instance, starting in the last used directory.
	 *
	 * @return single instance of PresetLoadFileChooser
	 */
	private static synchronized PresetLoadFileChooser getInstance() {
		// Lazily created. The last directory is read from preferences only on the first call.
		if (instance == null) {
			instance = new PresetLoadFileChooser(SystemPreferences.getInstance().getLastDirectory());
		}
		return instance;
	}

	/**
	 * Gets the single instance, creating it in the given directory if needed.
	 *
	 * @param selectedDirectory the current directory
	 * @return the preset file chooser
	 */
	private static synchronized PresetLoadFileChooser chooseFileIn(File selectedDirectory) {
		// The directory is used only if no instance exists yet; otherwise the existing chooser is
		// returned unchanged.
		if (instance == null) {
			instance = new PresetLoadFileChooser(selectedDirectory);
		}
		return instance;
	}

	/**
	 * Sets up the dialog title, filter and load button for loading a preset.
	 */
	@Override
	protected final void buildChooser() {
		strings = ConfigLookup.getInstance();
		setDialogTitle(strings.getText("master/equalizer/jdialog[@id='presetdialog_load']/title"));
		setDialogType(JFileChooser.OPEN_DIALOG);
		// Accept-all is left on, so it stays available next to the preset filter.
		addChoosableFileFilter(new PresetFileFilter());
		setApproveButtonText(strings.getText("master/equalizer/jdialog[@id='presetdialog_load']/jbutton[@id='load']/text"));
		setFileSelectionMode(JFileChooser.FILES_ONLY);
	}

	/* (non-Javadoc)
	 * @see solvato.AbstractFileChooser#chooseFileDefault()
	 */
	@Override
	public final File chooseFileDefault() {
		File oFile = null;
		// Only APPROVE_OPTION yields a file. Cancel or an error returns null.
		final int selected = showOpenDialog(MainWindow2.getInstance());
		if (selected == JFileChooser.APPROVE_OPTION) {
			oFile = getSelectedFile();
		}
		return oFile;
	}
}
