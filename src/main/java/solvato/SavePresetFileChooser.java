package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * FileChooser for saving presets.
 * 
 * This class is a singleton, so every call shows the same dialog.
 */
public final class SavePresetFileChooser extends AbstractFileChooser
{
	/**
	 * Shared instance. Both factories create it once and ignore their arguments afterwards.
	 */
	private static SavePresetFileChooser instance;
	
	private I18nManager2 localizer;
		

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Standard constructor.
	 * @param lastDirectory Path to the last directory (or null).
	 */
	private SavePresetFileChooser(File lastDirectory)
	{
		// Parent-Konstruktor aufrufen.
		super(lastDirectory);
		// Letztes Verzeichnis abrufen.
		File lastSaveDir = preferences.getLastSaveDirectory();
		// Wenn ein letztes Verzeichnis gesetzt ist, dieses anzeigen.
		if (lastSaveDir != null)
		{
			// Zum letzten Verzeichnis springen.
			setSelectedFile(lastSaveDir);
		}
	}
	
	/**
	 * Returns the singleton instance.
	 * @return The shared chooser.
	 */
	private static SavePresetFileChooser getInstance()
	{
		// The stored save directory is read only when the instance is first built.
		if (instance == null)
		{
			instance = new SavePresetFileChooser(SystemPreferences.getInstance().getLastSaveDirectory());
		}
		return instance;
	}

	/**
	 * Returns the singleton instance, creating it with the given directory.
	 * @param lastDirectory Directory used if the instance is created.
	 * @return The shared chooser.
	 */
	private static SavePresetFileChooser chooseFileIn(File lastDirectory)
	{
		// lastDirectory matters only on the first call. Later calls return the existing chooser
		// unchanged.
		if (instance == null)
		{
			instance = new SavePresetFileChooser(lastDirectory);
		}
		return instance;
	}

	/**
	 * Build the chooser skeleton.
	 */
	@Override
	protected final void buildChooser()
	{
		// Sprachmanager holen.
		localizer = I18nManager2.getInstance();
		// Dialogtitel auslesen.
		String title = localizer.getText("master/equalizer/jdialog[@id='presetdialog_save']/title");

		// FileChooser initialisieren.
		
		// Add a preset file filter.
		addChoosableFileFilter(new PresetFileFilter());	
		
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setApproveButtonText(localizer.getText("master/equalizer/jdialog[@id='presetdialog_save']/jbutton[@id='save']/text"));
		setDialogTitle(title);
		setDialogType(JFileChooser.SAVE_DIALOG);
	}
	
	/**
	 * Anzeigen. Wenn eine Datei ausgewählt wurde, wird sie zurückgegeben,
	 * ansonsten null.
	 */
	@Override
	public final File chooseFileDefault()
	{
		File resultFile = null;
		int result;
		File file;
		FileFilter fileFilter;
		String description;
		String extension;
		
		result = showSaveDialog(MainWindow2.getInstance());
		if (result == JFileChooser.APPROVE_OPTION)
		{
			file = getSelectedFile();
			fileFilter = getFileFilter();
			// Wenn die ausgewählte Datei nicht die Endung des Filters besitzt,
			// dann die Endung anfügen.
			if (fileFilter instanceof DescribedFileFilter)
			{
				// When the chosen filter is a DescribedFileFilter, its bare extension is appended
				// if missing or different: 'mix' becomes 'mix.ext', and 'mix.txt' becomes
				// 'mix.txt.ext'.
				description = ((DescribedFileFilter) fileFilter).getDefaultExtension();
				extension = FileUtils4.getExtension(file);
				if (extension == null
					|| !extension.equals(description))
				{
					file = new File(file.getAbsolutePath().concat(".").concat(description));
				}
			}
			
			// Checked after the extension is added, so the overwrite prompt concerns the name
			// actually saved. Whatever confirmOverwrite returns becomes the result.
			if (file.exists())
			{
				file = this.confirmOverwrite(file);
			}
			resultFile = file;
		}
		// Null when the dialog was not approved.
		return resultFile;
	}
}
