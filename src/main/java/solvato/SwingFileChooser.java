/*
 * Implements the delegate with a single JFileChooser kept in a static field. Every instance
 * therefore shares its filters, directory and selection mode, and settings made through one
 * instance carry over to the next. The show methods run the chooser modally over the instance's
 * parent, and map approval to files and anything else to null.
 */
package solvato;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class SwingFileChooser implements FileChooserDelegate {

	/**
	 * Created when the class loads and shared by all instances.
	 */
	private static JFileChooser chooser = new JFileChooser();
	private Window parent;

	public void setSelectedFileName(String string) {
		System.out.println("not yet implemented");
	}

	public Object getNativeChooser() {
		return chooser;
	}

	public void setMultiSelectionEnabled(boolean selectMultipleFiles) {
		chooser.setMultiSelectionEnabled(selectMultipleFiles);
	}

	public void setApproveButtonText(String approveButtonText) {
		chooser.setApproveButtonText(approveButtonText);
	}

	public void setApproveButtonToolTipText(String approveButtonToolTipText) {
		chooser.setApproveButtonToolTipText(approveButtonToolTipText);
	}

	private SwingFileChooser(File directory) {
		this(null, directory, true);
	}

	public void setCanChooseFiles(boolean canChooseFiles) {
	}

	public SwingFileChooser(Window parent, File directory, boolean multiSelectionEnabled) {
		this.parent = parent;
		chooser.setMultiSelectionEnabled(multiSelectionEnabled);
		chooser.setCurrentDirectory(directory);
	}

	/**
	 * A selected plain file gives its parent directory, and a directory or null is returned as is,
	 * e.g. /music/a.mp3 gives /music.
	 */
	public File getSelectedDirectory() {
		File selected = chooser.getSelectedFile();
		if (selected != null && selected.isFile()) {
			return selected.getParentFile();
		}
		return selected;
	}

	public File[] showOpenDialog() {
		int selection = chooser.showOpenDialog(parent);
		if (selection == JFileChooser.APPROVE_OPTION) {
			// In single-selection mode the choice is read with getSelectedFile and wrapped in a
			// one-element array.
			if (chooser.isMultiSelectionEnabled()) {
				return chooser.getSelectedFiles();
			} else {
				return new File[]{chooser.getSelectedFile()};
			}
		} else {
			return null;
		}
	}

	public File showSaveDialog() {
		int selection = chooser.showSaveDialog(parent);
		if (selection == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		} else {
			return null;
		}
	}

	public void setDialogTitle(String dialogTitle) {
		chooser.setDialogTitle(dialogTitle);
	}

	@Deprecated
	public void setFilters(FilterDefinition... filters) {
		FileNameExtensionFilter[] newFilters = new FileNameExtensionFilter[filters.length];
		for (int i = 0; i < filters.length; i++) {
			newFilters[i] = new FileNameExtensionFilter(filters[i].description, filters[i].extensions);
		}
		setFileFilters(newFilters);
	}

	public void setFileFilters(FileNameExtensionFilter... filters) {

		// Old filters are dropped first, so repeated calls replace the list instead of adding to
		// it.
		FileFilter[] prevs = chooser.getChoosableFileFilters();
		for (FileFilter fileFilter : prevs) {
			chooser.removeChoosableFileFilter(fileFilter);
		}
		// re-adds the "accept all" filter if it is in use
		chooser.setAcceptAllFileFilterUsed(chooser.isAcceptAllFileFilterUsed());
		// A null filters array throws NullPointerException here, after the old filters are already
		// removed.
		for (FileNameExtensionFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
		// the first filter is the one chosen, its first extension the default one
		if (filters.length > 0) {
			chooser.setFileFilter(filters[0]);
		}
	}

	public boolean isAcceptAllFilterUsed() {
		return chooser.isAcceptAllFileFilterUsed();
	}

	public void setAcceptAllFilterUsed(boolean acceptAllFilterUsed) {
		chooser.setAcceptAllFileFilterUsed(acceptAllFilterUsed);
	}

	public void setSelectionMode(int selectionMode) {
		chooser.setFileSelectionMode(selectionMode);
	}

	/**
	 * The first extension of the chosen filter ("m3u" for "M3U-Playlist"), or null for the
	 * accept-all filter.
	 */
	public String getDefaultExtension() {
		// Relies on setFileFilters having made filters[0] the current filter; before that the
		// accept-all filter is current.
		FileFilter filter = chooser.getFileFilter();
		return filter instanceof FileNameExtensionFilter ? ((FileNameExtensionFilter) filter).getExtensions()[0] : null;
	}
}
