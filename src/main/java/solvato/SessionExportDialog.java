/*
 * A single shared save-file chooser for exporting a session, offering the playlist filter in
 * file-only mode. openSession creates the instance on first use, starting in the stored
 * session-history directory. Every call sets a fresh suggested name of "session_" plus the current
 * date in "yyyyMMd" format. chooseFileDefault shows the save dialog, adds the filter's default
 * extension when needed, asks before overwriting, and stores the chosen folder back as the
 * session-history directory.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class SessionExportDialog extends AbstractFileChooser {
  private static SessionExportDialog instance;
  /**
   * In "yyyyMMd" the day is not zero-padded, so days 1 to 9 give one digit and the suggested name
   * is a character shorter.
   */
  private static final SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyyMMd");

  private SessionExportDialog(File currentDirectory) {
    super(currentDirectory);

    // If the inherited preferences hold a last save directory, it becomes the selected file and
    // overrides the start directory passed to super.
    File lastExportDirectory = this.preferences.getLastSaveDirectory();
    if (lastExportDirectory != null) {
      setSelectedFile(lastExportDirectory);
    }
  }

  public static SessionExportDialog openSession() {
    // The instance is created only once, so the session-history directory is read only on the
    // first call; later calls reuse the chooser and its current folder.
    if (instance == null) {
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMd");
      SystemPreferences pm = SystemPreferences.getInstance();
      File fileHistoryDirectory = pm.getSessionHistoryLastSaveDirectory();
      instance = new SessionExportDialog(fileHistoryDirectory);
    }
    Date date = new Date();
    String dateString = sessionDateFormat.format(date);
    instance.setFileNameText("session_" + dateString);
    return instance;
  }

  /**
   * FILES_ONLY keeps directories from being returned as the export target.
   */
  protected final void buildChooser() {
    addChoosableFileFilter(new PlaylistFileFilter(true));
    setFileSelectionMode(JFileChooser.FILES_ONLY);// standard mode
  }

  /**
   * Returns null when the dialog is cancelled or closed; otherwise it returns the file to write,
   * with the extension added and overwrite handled.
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
        // The comparison is exact and case-sensitive. For example, a name whose extension is "a"
        // under a default extension "b" becomes name.a.b, while a name already ending in ".b" is
        // kept.
        if (fileExtension == null || !fileExtension.equals(extension)) {
          String path = file.getAbsolutePath();
          path = path.concat(".").concat(extension);
          file = new File(path);
        }
      }
      if (file.exists()) {
        // The result of confirmOverwrite replaces file, and the directory saved below is taken
        // from that result.
        file = confirmOverwrite(file);
      }
      File parentFile = file.getParentFile();
      // This directory is the one openSession reads when the chooser is first created.
      SystemPreferences.getInstance().setSessionHistoryLastSaveDirectory(parentFile);
    }
    return file;
  }
}
