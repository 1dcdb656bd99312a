package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

/**
 * <p>Title: VideoFileFilter</p>
 */
public final class VideoFileFilter extends FileFilter implements java.io.FileFilter
{
  /**
   * Supported extensions
   */
  private AbstractSet extensions;

  /**
   * Complete description
   */
  private String description;

  /**
   * Flag determining if a directory should be accepted
   */
  private boolean acceptDirectories;

  /**
   * Creates a new instance of VideoFileFilter
   *
   * @param acceptDirectories boolean flag
   * @param acceptRemote boolean flag
   */
  public VideoFileFilter(boolean acceptDirectories, boolean acceptRemote)
  {
    this.acceptDirectories = acceptDirectories;

    // Access player formats
    PlayerManager.getInstance();
    extensions = PlayerManager.getFormats();
    String readString;
    // Falls back to the fixed English text when the lookup gives null or an empty string.
    description = ((readString =
    ConfigLookup.getInstance().getString(
    "general/filechooser/message[@id='videofiles']")) != null &&
    readString.length() > 0) ? readString : "Video files only";
  }

  /**
   * Return the localized description of the filter.
   *
   * @return a String, localized description of the filter
   */
  private static String getLocalizedDescription()
  {
    String readString;
    if ((readString = ConfigLookup.getInstance().getString(
    "general/filechooser/message[@id='videofiles']")) != null && readString.length() > 0)
    {
      return readString;
    }
    else
    {
      return "Video files only";
    }
  }

  /**
   * Gets the complete description of the filter.
   *
   * @return a String object, description of the filter
   */
  @Override
  public final String getDescription()
  {
    return description;
  }

  /**
   * Determine if the filter should accept the given file
   *
   * @param file a File, the file to accept or deny
   * @return a boolean, true if the file is accepted, false otherwise
   */
  @Override
  public final boolean accept(File file)
  {
    if (file.isDirectory())
    {
      // Even when directories are accepted, unreadable, hidden and dot-prefixed folders and
      // "System Volume Information" are still rejected.
      if (!acceptDirectories || !file.canRead() || file.isHidden() ||
      file.getName().startsWith(".") ||
      file.getName().equals("System Volume Information"))
      {
        return false;
      }

      return true;
    }

    // Retrieve the extension
    String extension;
    // Files match by exact membership in the format set, so a null extension or one stored in a
    // different form is rejected.
    if ((extension = FileUtils4.getExtension(file)) != null && extensions.contains(extension))
    {
      return true;
    }

    return false;
  }
} // class VideoFileFilter
