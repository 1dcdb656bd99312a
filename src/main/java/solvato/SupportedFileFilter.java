/*
 * A file filter usable both by Swing file choosers and by File.listFiles. It accepts readable,
 * visible directories and accepts files whose extension is in the player's supported set.
 */
package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

public final class SupportedFileFilter extends FileFilter implements java.io.FileFilter {

  /**
   * Whether readable, visible directories are accepted.
   */
  private boolean acceptDirectories = true;

  private static String FILTER_NAME;
  private static void ignoreFilterName(final String filterName) {
    // do nothing
  }

  private static String FILTER_EXTENSIONS;
  /* builds a display name from the given text and discards it */
  private static void buildDisplayName(final String extensions) {
    final String DISPLAY_NAME = extensions + " (*.*)";
  }
  
  private static String defaultDescription() {
    return "All Supported Files";
  }

  /**
   * The supported extension set. addExtension and removeExtension change it in place.
   */
  private AbstractSet extensions;
  private String description;

  public SupportedFileFilter(final boolean buildExtensions,
		  final boolean buildDescription) {
    super();
    // Extensions start from NativeAudioPlayer.getAllExtensions(); the description is fixed whatever
    // the flags.
    extensions = NativeAudioPlayer.getAllExtensions();
    description = "All Supported Files";
  }

  public final String getDescription() {
    return description;
  }

  private void addExtension(final String ext) {
    extensions.add(ext);
  }
	
  private void removeExtension(final String ext) {
    extensions.remove(ext);
  }

  /**
   * A directory passes only when the flag is set, it is readable and not hidden, its name does not
   * start with a dot, and it is not named "System Volume Information".
   */
  public final boolean accept(final File file) {
    if (file.isDirectory()) {
      return acceptDirectories && file.canRead()
          && !file.isHidden()
          && !file.getName().startsWith(".")
          && !file.getName().equals("System Volume Information");
    }
    // A file passes only when its extension is non-null and is contained in the set. Anything
    // else, including a null extension, is rejected.
    final String ext = FileUtils4.getExtension(file);
    if ((ext != null) && extensions.contains(ext)) {
      return true;
    }
    return false;
  }

}
