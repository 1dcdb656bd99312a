/*
 * Implements the file chooser delegate on top of the Tomahawk XFileDialog. The constructor picks a
 * visible frame as the parent and sets the start directory. The show methods set the dialog mode,
 * ask the dialog for file names and join each name with the dialog's current directory. Filters
 * are passed to the native dialog as extension lists, optionally followed by a catch-all entry.
 * The filter array is kept so getDefaultExtension can map the selected filter index back to an
 * extension. The selection mode and approve button setters only print a notice.
 */
package solvato;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.filechooser.FileNameExtensionFilter;

import net.tomahawk.ExtensionListFilter;
import net.tomahawk.XFileDialog;

/**
 * File chooser backed by the native Tomahawk <code>XFileDialog</code>.
 */
public final class TomahawkFileChooser implements FileChooserDelegate {

	private Logger logger = Logger.getLogger(getClass().getName());

	private File directory;

	private FileNameExtensionFilter[] filters;
	/**
	 * setFileFilters reads this flag, so setAcceptAllFilterUsed must be called before
	 * setFileFilters to have an effect.
	 */
	private boolean acceptAll = true;
	private String selectedTitle;
	private boolean initialized;

	private XFileDialog dialog;

	private boolean multiSelect = true;

	public void setCanChooseFiles(boolean b) {
	}

	public TomahawkFileChooser() {
		this(WindowUtils.getActiveFrame(), null, false, true);
	}

  /**
   *
   * @param owner The owner window; it is only used as parent if it is a visible <code>java.awt.Frame</code>
   * @param directory
   * @param open
   * @param multiSelect
   */
	public TomahawkFileChooser(Window owner, File directory, boolean open, boolean multiSelect) {
		this.multiSelect = multiSelect;

		XFileDialog.setTraceLevel(0);

		Frame f = null;
		// Parent choice: the given owner is used, or else the active frame, and only if it is a
		// visible Frame. Otherwise the active frame is tried again, and if that also fails the
		// String constructor is called with an empty string.
		if (owner == null) {
			owner = WindowUtils.getActiveFrame();
		}
		if (owner != null && owner instanceof Frame && owner.isVisible()) {
			f = (Frame)owner;
			dialog = new XFileDialog(f);

		} else {
			Window active = WindowUtils.getActiveFrame();
			if (active != null && active instanceof Frame && active.isVisible()) {
				dialog = new XFileDialog((Frame) active);
			} else {
				dialog = new XFileDialog("");
			}
		}
		// Without a directory the dialog keeps its own starting directory.
		if (directory != null) {
			dialog.setDirectory(directory.getAbsolutePath());
		}
	}

	public File getSelectedDirectory() {
		// The directory is taken from the dialog's last chosen name, joined with the dialog
		// directory and replaced by its parent when that path is an existing file. A null name
		// gives null.
		String name = dialog.getFile();
		if (name == null) {
			return null;
		}
		File result = toFile(name);

		if (result.isFile()) {
			result = result.getParentFile();
		}
		return result;
	}

	/**
	 *
	 * @return the chosen files, or null if nothing was chosen
	 */
	public File[] showOpenDialog()
	{
		// Open uses mode 0 here, and showSaveDialog uses mode 1.
		dialog.setMode(0);
		String[] ret = null;
		// With multi select, getFiles supplies all names; otherwise getFile's single name is
		// wrapped in a one element array. When no names come back, the result is null rather than
		// an empty array.
		if (multiSelect) {
			ret = dialog.getFiles();
		} else {
			String i = dialog.getFile();
			if (i != null) {
				ret = new String[] { i };
			}
		}
		File [] files = null;
		if (ret != null) {
			files = new File[ret.length];
			int k = 0;
			for (String i : ret) {
				files[k] = toFile(i);
				k++;
			}
		}
		return files;
	}

	private File toFile(String i) {
		File result;
		// Each name is treated as relative to the dialog's current directory and joined with the
		// platform separator: "dir" + separator + "a.mp3".
		String path = dialog.getDirectory();
		result = new File(path + File.separator + i);
		return result;
	}

	public File showSaveDialog() {
		File result = null;
		dialog.setMode(1);
		String ret = dialog.getSaveFile();
		if (ret != null) {
			result = toFile(ret);
		}
		return result;
	}

	public void setDialogTitle(String title) {
		dialog.setTitle(title);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public void setFilters(FilterDefinition... more) {
    FileNameExtensionFilter[] filters = new FileNameExtensionFilter[more.length];
    for (int i=0; i<more.length; i++)
      filters[i] = new FileNameExtensionFilter(
          more[i].description, more[i].extensions);
    setFileFilters(filters);
	}

    public void setFileFilters(FileNameExtensionFilter... filters) {
	  	// Kept so getDefaultExtension can map the dialog's selected filter back to an extension.
	  	this.filters = filters;
	  	// Old filters are cleared so that repeated calls replace the list instead of adding to it.
	  	dialog.resetFilters();

	  		// Each filter becomes one native entry in the given order, with its extensions copied
	  		// into a list.
	  		for (FileNameExtensionFilter i : filters) {
	  			ArrayList extensions = new ArrayList();
		  		for (String element : i.getExtensions()) {
		  			extensions.add(element);
		  		}
		  		ExtensionListFilter filter = new ExtensionListFilter(i.getDescription(), extensions);
		  		dialog.addFilters(new ExtensionListFilter[] { filter });
	  		}

	  		// The catch-all entry uses the single extension "*" and is added last, after the real
	  		// filters.
	  		if (acceptAll) {
	  		  ArrayList extensions = new ArrayList();
	  		  extensions.add("*");
	  		  ExtensionListFilter filter = new ExtensionListFilter(
	  		      FileChooser.allFilesDescription, extensions);
	  		  dialog.addFilters(new ExtensionListFilter[] { filter });
	  		}
    }

  public boolean isAcceptAllFilterUsed() {
    return acceptAll;
  }

  public void setAcceptAllFilterUsed(boolean acceptAll) {
    this.acceptAll = acceptAll;
  }

  /**
	 *
	 * @return null is returned if no filter is registered
	 */
	public String getDefaultExtension() {
    // The selected filter index is treated as 1-based, so index 1 gives filters[0]. With filters
    // for mp3 and wav, index 2 gives wav's first extension. The catch-all entry, at index
    // length+1, and any other index outside the array give null.
    int index = dialog.getSelectedFilterIndex()-1;
		String result = null;
		if (filters != null && index >=0 && index < filters.length) {
    		result = filters[index].getExtensions()[0];
		}
		return result;
	}


  /**
	 * @return The underlying {@link net.tomahawk.XFileDialog}
	 */
	public Object getNativeChooser() {
    return dialog;
	}


	public void setSelectionMode(int mode) {
    System.out.println("setFileSelectionMode-not yet implemented");
	}

	public void setApproveButtonText(String text) {
    System.out.println("setApproveButtonText-not yet implemented");
	}

	public void setApproveButtonToolTipText(String text) {
    System.out.println("setApproveButtonToolTipText-not yet implemented");
	}

  /**
   * If set to true, the open dialog allows the selection of multiple files.
   * @param b
   */
  public void setMultiSelectionEnabled(boolean b) {
    // Takes effect on the next showOpenDialog call.
    this.multiSelect = b;
  }

  /**
   * Sets the file name shown in the dialog. On Windows the name is sanitized first.
   * @param name
   */
  public void setSelectedFileName(String name) {
    // On Windows the name goes through sanitizeFileName before it is set.
    if (OperatingSystem.isWindows()) {
      name = FileUtils2.sanitizeFileName(name);
    }
    dialog.setFilename(name);
  }
}
