/*
 * A single shared save-file chooser for saving a session, offering the CSV filter in file-only
 * mode. openSession builds the instance once, starting in the stored session-history directory,
 * and on each call suggests "session_" plus today's date in "yyyyMMd" format. chooseFileDefault
 * shows the save dialog, makes sure the name carries the filter's default extension, asks before
 * overwriting an existing file, and saves the chosen folder as the new session-history directory.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class SessionSaveDialog extends AbstractFileChooser {
  private static SessionSaveDialog instance;
  private static final SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyyMMd");

  private SessionSaveDialog(File currentDirectory) {
    super(currentDirectory);

    // A non-null last save directory from the inherited preferences is preselected, so the chooser
    // opens there instead of at the constructor argument.
    File lastSaveDirectory = this.preferences.getLastSaveDirectory();
    if (lastSaveDirectory != null) {
      setSelectedFile(lastSaveDirectory);
    }
  }

  public static SessionSaveDialog openSession() {
    // Lazy single instance: the stored directory matters only when the chooser is first built.
    if (instance == null) {
      File fileHistoryDirectory = SystemPreferences.getInstance().getSessionHistoryLastSaveDirectory();
      instance = new SessionSaveDialog(fileHistoryDirectory);
    }
    Date date = new Date();
    String dateString = sessionDateFormat.format(date);
    // The suggested name is reset on every call, so a name typed in an earlier dialog does not
    // carry over.
    instance.setFileNameText("session_" + dateString);
    return instance;
  }

  protected final void buildChooser() {
    addChoosableFileFilter(new CsvFileFilter2(true));
    setFileSelectionMode(JFileChooser.FILES_ONLY);// standard mode
  }

  /**
   * Returns null unless the user approves the dialog.
   */
  public final File chooseFileDefault() {
    File file = null;
    int l = this.showSaveDialog(MainWindow2.getInstance());
    if (l == JFileChooser.APPROVE_OPTION) {
      file = getSelectedFile();
      FileFilter fileFilter = getFileFilter();
      if (fileFilter instanceof DescribedFileFilter) {
        DescribedFileFilter describedFilter = (DescribedFileFilter) fileFilter;
        String extension = describedFilter.getDefaultExtension();
        String fileExtension = FileUtils4.getExtension(file);
        // If the extension is missing, or differs by even one character or by case, "." and the
        // default extension are appended to the absolute path, so "x" becomes "x.ext" for a
        // default extension "ext".
        if (fileExtension == null || !fileExtension.equals(extension)) {
          String path = file.getAbsolutePath();
          path = path.concat(".").concat(extension);
          file = new File(path);
        }
      }
      if (file.exists()) {
        file = confirmOverwrite(file);
      }
      File parentFile = file.getParentFile();
      // The session-history directory is updated only when the dialog is approved.
      SystemPreferences.getInstance().setSessionHistoryLastSaveDirectory(parentFile);
    }
    return file;
  }
}
