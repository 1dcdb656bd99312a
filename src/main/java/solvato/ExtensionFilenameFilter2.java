/*
 * Filename filter that FileDialogChooser installs on its AWT dialog so that only names whose lower
 * cased extension is in one shared set are listed.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;

/**
 * Accepts file names whose lower cased extension is contained in the given set.
 *
 */
final class ExtensionFilenameFilter2 implements FilenameFilter {

  private FileDialogChooser owner;

  private HashSet extensions;

  ExtensionFilenameFilter2(FileDialogChooser owner, HashSet extensions) {
    this.extensions = extensions;
  }

  @Override
  public boolean accept(File dir, String name) {
    String extension = FileUtils4.getExtension(name);
    boolean result = false;
    // When getExtension yields null the name is rejected. The set lookup is exact, so only lower
    // case entries can match: "Song.MP3" becomes "mp3".
    if (extension != null) {
      extension = extension.toLowerCase();
      result = extensions.contains(extension);
    }
    return result;
  }
}
