package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * <p>Title: WavFileFilter</p>
 */
public final class WavFileFilter extends FileFilter
{
  @Override
  public final String getDescription()
  {
    // The description is the bare pattern, with no localized text.
    return "*.wav";
  }

  /**
   * Return true if the file is of the designated type. Default is false.
   */
  @Override
  public final boolean accept(File file)
  {
    // Accept all dirs
    if (file.isDirectory())
    {
      // Every directory passes, so the chooser can still navigate.
      return true;
    }
    else
    {
      String extension;
      // Get the extension. Can be null
      if ((extension = FileUtils4.getExtension(file)) != null)
      {
        // Only a lower-case "wav" extension matches.
        if (extension.equals("wav"))
        {
          return true;
        }
      }
      return false;
    }
  }
} // class WavFileFilter
