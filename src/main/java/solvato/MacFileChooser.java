/*
 * Stores settings in fields and, on each show call, copies them into a new NativeFileChooser
 * (open) or NativeFileChooser2 (save) and runs it. The open path turns returned files into
 * canonical files. The save path then reads the chosen file type from NativeFileChooserMac, and
 * getDefaultExtension returns that type. Filters are flattened to a plain extension list, and
 * selectionMode uses JFileChooser's numbering.
 */
package solvato;

import com.solvato.macfilechooser.NativeFileChooserMac;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileNameExtensionFilter;

public class MacFileChooser implements FileChooserDelegate {

	private boolean canCreateDirectories = true;

	private boolean getCanCreateDirectories() {
		return canCreateDirectories;
	}

	private void setCanCreateDirectories(boolean canCreateDirectories) {
		this.canCreateDirectories = canCreateDirectories;
	}
	private String message;
	private boolean canChooseDirectories;
	private Window parent;
	private File directory;
	private boolean multiSelectionEnabled;
	private String title;
	private String[] extensions = null;
	private String buttonText;
	private String selectedFileType;
	/**
	 * 2 allows both files and directories, like JFileChooser.FILES_AND_DIRECTORIES.
	 */
	private int selectionMode = 2;
	/**
	 * When true, the show methods call the Async variants instead of the plain ones.
	 */
	private boolean sheet = true;

	private String getMessage() {
		return message;
	}

	/**
	 * The text becomes message, which both panels receive through setMessage.
	 */
	public void setSelectedFileName(String string) {
		message = string;
	}

	/**
	 * Selects only between the Async and plain show calls; which items may be chosen follows
	 * selectionMode.
	 */
	public void setCanChooseFiles(boolean canChooseFiles) {
		sheet = canChooseFiles;
	}
	private Logger logger = Logger.getLogger(MacFileChooser.class.getName());

	/**
	 * Keeps directory and the last argument as multiSelectionEnabled; parent and saveDialog are
	 * not stored.
	 */
	public MacFileChooser(Window parent, File directory, boolean saveDialog,
			boolean multiSelectionEnabled) {
		this.directory = directory;
		this.multiSelectionEnabled = multiSelectionEnabled;
	}

	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}

	public void setApproveButtonText(String approveButtonText) {
		this.buttonText = approveButtonText;
	}

	public void setMultiSelectionEnabled(boolean selectMultipleFiles) {
		this.multiSelectionEnabled = selectMultipleFiles;
	}

	public void setApproveButtonToolTipText(String approveButtonToolTipText) {
	}

	public Object getNativeChooser() {
		return null;
	}

	public File getSelectedDirectory() {
		return null;
	}

	public File[] showOpenDialog() {
		NativeFileChooser fc = new NativeFileChooser();
		fc.setTitle(title);
		if (directory != null) {
			fc.directory = directory.getAbsolutePath();
		}
		// selection modes as in JFileChooser: 0 files, 1 directories, 2 both
		fc.setCanChooseFiles(selectionMode == 0 || selectionMode == 2);
		fc.setCanChooseDirectories(selectionMode == 1 || selectionMode == 2);
		fc.setMultiSelectionEnabled(multiSelectionEnabled);
		fc.setCanCreateDirectories(canCreateDirectories);
		fc.setFileTypes(extensions);
		fc.setButtonText(buttonText);
		fc.setMessage(message);

		if (sheet) {
			fc.showOpenDialogAsync();
		} else {
			fc.showOpenDialog();
		}

		// fc.files is read right after the show call, and a null array is returned unchanged.
		File[] files = fc.files;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				try {
					// The canonical form resolves symbolic links and relative parts; on failure
					// the original file is kept.
					files[i] = f.getCanonicalFile();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
					files[i] = f;
				}
			}
		}

		return files;
	}

	public File showSaveDialog() {
		NativeFileChooser2 fc2 = new NativeFileChooser2();
		fc2.setTitle(title);

		// A directory-only save allows a single selection whatever multiSelectionEnabled says.
		if (selectionMode == 1) {
			fc2.setMultiSelectionEnabled(false);
		} else {
			fc2.setMultiSelectionEnabled(multiSelectionEnabled);
		}

		fc2.setCanChooseFiles(selectionMode == 0 || selectionMode == 2);
		fc2.setCanChooseDirectories(selectionMode == 1 || selectionMode == 2);
		System.out.println("savePanel.isCanChooseDirectories() = " + fc2.isCanChooseDirectories());
		System.out.println("savePanel.isCanChooseFiles() = " + fc2.isCanChooseFiles());
		fc2.setCanCreateDirectories(canCreateDirectories);

		fc2.setFileTypes(extensions);
		fc2.setButtonText(buttonText);
		fc2.setMessage(message);
		if (directory != null) {
			fc2.directory = directory.getAbsolutePath();
		}

		if (sheet) {
			fc2.showSaveDialogAsync();
		} else {
			fc2.showSaveDialog();
		}

		// Stored for getDefaultExtension; read from a static call on NativeFileChooserMac, not
		// from fc2.
		selectedFileType = NativeFileChooserMac.GetSelectedFileType();
		return fc2.getSelectedFile();

	}

	public void setDialogTitle(String dialogTitle) {
		title = dialogTitle;
	}

	@Deprecated
	public void setFilters(FilterDefinition... filters) {
		// Converts each definition and delegates, so both filter setters end in the same extension
		// list.
		FileNameExtensionFilter[] newFilters = new FileNameExtensionFilter[filters.length];
		for (int i = 0; i < filters.length; i++) {
			newFilters[i] = new FileNameExtensionFilter(filters[i].description, filters[i].extensions);
		}
		setFileFilters(newFilters);
	}

	public void setFileFilters(FileNameExtensionFilter... filters) {
		if (filters == null) {
			return;
		}
		// Each extension is prepended, so order reverses. E.g. filters (m3u, pls) then (txt) give
		// "pls,m3u" after the first filter and then "txt,pls,m3u", split into [txt, pls, m3u]. An
		// empty filter array yields one empty string, and null keeps the earlier list.
		String extensionList = "";
		for (FileNameExtensionFilter filter : filters) {
			for (String ext : filter.getExtensions()) {
				extensionList = ext + "," + extensionList;
			}
			if (extensionList.endsWith(",")) {
				extensionList = extensionList.substring(0, extensionList.length() - 1);
			}
		}

		extensions = extensionList.split(",");
	}

	public boolean isAcceptAllFilterUsed() {
		return false;
	}

	public void setAcceptAllFilterUsed(boolean b) {
	}

	/**
	 * Null until showSaveDialog has run; after that, whatever file type the native side reported.
	 */
	public String getDefaultExtension() {
		String extension = selectedFileType;
		return extension;
	}
}
