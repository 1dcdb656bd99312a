package solvato;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File chooser backed by an AWT <code>FileDialog</code>.
 */
public class FileDialogChooser implements FileChooserDelegate {

  /**
   * Logger set up here but not written to by the methods below.
   */
  private Logger logger = Logger.getLogger(FileDialogChooser.class.getName());
  private Window owner;
  private File directory;
  private boolean multiSelect;

  /**
   * Creates a new FileDialogChooser.
   * @param owner
   * @param directory
   * @param save If set to <code>true</code> this is a save file dialog, if
   * <code>false</code> it's an open dialog.
   * @param multiSelect Not used by this implementation.
   */
  private FileDialogChooser(Window owner, File directory, boolean save, boolean multiSelect) {
    // The save flag only sets the starting mode; showOpenDialog and showSaveDialog set the mode
    // again on every call.
    initDialog(owner, directory, save, multiSelect);
  }

  @Override
  public void setCanChooseFiles(boolean canChooseFiles) {
  }

  @Override
  public void setMultiSelectionEnabled(boolean multiSelectionEnabled) {
  }

  @Override
  public void setApproveButtonToolTipText(String tooltip) {
    // not yet implemented
  }

  @Override
  public void setApproveButtonText(String text) {
    // not yet implemented
  }

  @Override
  public Object getNativeChooser() {
    // This implementation exposes no native chooser object.
    return null;
  }

  private FileDialog dialog;

  /**
   * FileDialog needs a Frame parent. A JFrame owner is reused; any other window, or null, gets a
   * new hidden JFrame. directory must not be null.
   */
  private void initDialog(Window owner, File directory, boolean save, boolean multiSelect) {
    JFrame frame;
    if (owner instanceof JFrame) {
      frame = (JFrame) owner;
    } else {
      frame = new JFrame();
    }
    dialog = new FileDialog(frame);

    if (save) {
      dialog.setMode(FileDialog.SAVE);
    } else {
      dialog.setMode(FileDialog.LOAD);
    }
    dialog.setDirectory(directory.getAbsolutePath());
  }

  @Override
  public File getSelectedDirectory() {
    File result = null;
    return result;
  }

  /**
   * Opens a dialog to select a single file.
   * @return the chosen file as a one element array
   */
  @Override
  public File[] showOpenDialog() {
    // The same dialog serves open and save, so the mode is set before every show. FileDialog is
    // modal, so setVisible blocks until the dialog closes.
    dialog.setMode(FileDialog.LOAD);
    dialog.setVisible(true);
    // null when the dialog was cancelled, else a one element array. The path is the directory, the
    // platform separator and the name, e.g. "/music" + "/" + "a.mp3".
    if (dialog.getFile() == null) {
      return null;
    }
    File[] result = new File[]{new File(dialog.getDirectory() + File.separator + dialog.getFile())};
    return result;
  }

  /**
   * Opens a save dialog with the possibility to select an existing file, or to
   * specify a non existing file name to save into.
   * @return the selected file
   */
  @Override
  public File showSaveDialog() {
    dialog.setMode(FileDialog.SAVE);
    dialog.setVisible(true);
    // Built the same way as in showOpenDialog: directory, separator and file name.
    if (dialog.getFile() == null) {
      return null;
    }
    File result = new File(dialog.getDirectory() + File.separator + dialog.getFile());
    return result;
  }

  /**
   * Sets the title of the dialog window showing the chooser
   * @param title The title of the dialog window
   */
  @Override
  public void setDialogTitle(String title) {
    dialog.setTitle(title);
  }

  /**
   * Converts the filter definitions to extension filters and applies them.
   * @param more The filter definitions to use.
   * @deprecated
   */
  @Deprecated
  @Override
  public void setFilters(FilterDefinition... more) {
    // One extension filter per definition, in the same order.
    FileNameExtensionFilter[] filters = new FileNameExtensionFilter[more.length];
    for (int i = 0; i < more.length; i++) {
      filters[i] = new FileNameExtensionFilter(
              more[i].description, more[i].extensions);
    }
    setFileFilters(filters);
  }

  @Override
  public void setFileFilters(FileNameExtensionFilter... filters) {
    // null leaves the current filename filter in place.
    if (filters == null) {
      return;
    }
    // FileDialog takes a single FilenameFilter, so the extensions of all filters are merged into
    // one set. Descriptions are dropped and duplicates collapse.
    HashSet extensionFilter = new HashSet();
    for (FileNameExtensionFilter filter : filters) {
      extensionFilter.addAll(Arrays.asList(filter.getExtensions()));
    }
    dialog.setFilenameFilter(new ExtensionFilenameFilter2(this, extensionFilter));

  }

  @Override
  public boolean isAcceptAllFilterUsed() {
    boolean acceptAll = false;
    return acceptAll;
  }

  @Override
  public void setAcceptAllFilterUsed(boolean acceptAll) {
  }

  @Override
  public String getDefaultExtension() {
    String result = null;
    return result;
  }

  @Override
  public void setSelectedFileName(String name) {
  }

  @Override
  public void setSelectionMode(int mode) {
  }
}
