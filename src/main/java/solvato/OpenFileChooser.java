package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Open file chooser.
 * 
 * This class is a singleton, so every call shows the same dialog.
 */
public final class OpenFileChooser extends AbstractFileChooser
{
	private static OpenFileChooser instance;
	
	private I18nManager2 localizer;
			
	/**
	 * Standard constructor.
	 */
	public OpenFileChooser()
	{
		// This public constructor builds a separate chooser that is not stored as the shared
		// instance.
		super();
	}	

	/**
	 * Constructor with a start directory.
	 * @param lastDirectory Path to the last directory (or null).
	 */
	private OpenFileChooser(File lastDirectory)
	{
		// Parent-Konstruktor aufrufen.
		super(lastDirectory);
		// Letztes Verzeichnis abrufen.
		File lastloadDir = preferences.getLastDirectory();
		// Wenn ein letztes Verzeichnis gesetzt ist, dieses anzeigen.
		if (lastloadDir != null)
		{
			// Zum letzten Verzeichnis springen.
			setSelectedFile(lastloadDir);
		}
	}	
	
	/**
	 * Factory Method that returns the Singleton instance of this Class. 
	 */
	public static synchronized OpenFileChooser getInstance()
	{
		// Synchronized, so concurrent first calls still create only one instance. The stored
		// directory is read only at that point.
		if (instance == null)
		{
			instance = new OpenFileChooser(SystemPreferences.getInstance().getLastDirectory());
		}
		return instance;
	}
	
	/**
	 * Factory Method that returns the Singleton instance of this Class. 
	 */
	private static synchronized OpenFileChooser chooseFileIn(File lastDirectory)
	{
		// lastDirectory matters only on the first call. Afterwards the existing chooser is
		// returned unchanged.
		if (instance == null)
		{
			instance = new OpenFileChooser(lastDirectory);
		}
		return instance;
	}

	/**
	 * Build the JFileChooser.
	 */
	@Override
	protected final void buildChooser()
	{
		// Sprachelemente holen.
		localizer = I18nManager2.getInstance();
		String title = localizer.getText("general/dialogs/jdialog[@id='add_skins']/title");

		// FileChooser initialisieren. 
		setDialogTitle(title);
		setDialogType(JFileChooser.OPEN_DIALOG);
		
		// Filefilter hinzufügen.
		addChoosableFileFilter(new JarFileFilter2());	
		
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setApproveButtonText(localizer.getText("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/text"));
		setApproveButtonToolTipText(localizer.getText("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/tt"));
	}
	
	/**
	 * Anzeigen. Wenn eine Datei ausgewählt wurde, wird sie zurückgegeben,
	 * ansonsten null.
	 */
	@Override
	public final File chooseFileDefault()
	{
		File tmpFile = null;
		// Auf jeden Fall im single-mode starten.
		setMultiSelectionEnabled(false);
		// Multi-selection is switched off just before this, since only getSelectedFile is read.
		int result = showOpenDialog(MainWindow2.getInstance());
		// Any result other than cancel or error counts as approval. Only then is the selection
		// returned.
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			tmpFile = getSelectedFile();
		}
		return tmpFile;
	}

}
