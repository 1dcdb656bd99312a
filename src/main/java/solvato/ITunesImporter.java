/*
 * Holds an index and an enabled flag, and offers a static open dialog for choosing a single
 * library XML file.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ITunesImporter {

	/** Whether the import is enabled. */
	 public boolean enabled;
	 public int index;
	 public ITunesImporter(){}
	
	/**
	 * Returns null when the dialog yields no files. Otherwise it returns the chooser's selected
	 * file rather than the array.
	 */
	public static File chooseItunesLibrary() {
		File oFile = null;

		final FileChooser fc = new FileChooser(null, null, false, false);
		fc.setDialogTitle(I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='fc_browse_itunes_location']/title"));
		fc.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.XML.filter });
		fc.setSelectionMode(JFileChooser.FILES_ONLY);
		final File[] files = fc.showOpenDialog();
		if (files != null) {
			oFile = fc.getSelectedFile();
		}

		return oFile;
	}

	public ITunesImporter(int index, boolean enabled)
	{
		this.index = index;
		this.enabled = enabled;
	}
}
