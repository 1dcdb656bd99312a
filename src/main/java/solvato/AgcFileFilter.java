package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * <p>Title: AgcFileFilter</p>
 */
public final class AgcFileFilter extends FileFilter implements DescribedFileFilter
{
  /**
   * Store all extensions in a private array
   */
  private String[] extensions = new String[]{
    "umAGC"
  };

  /**
   * Complete description
   */
  private String description;

  /**
   * Flag if we accept directories
   */
  private boolean acceptDirectories;

  /**
   * Creates a new AgcFileFilter instance.
   *
   * @param acceptDirectories boolean
   */
  public AgcFileFilter(boolean acceptDirectories)
  {
    // The flag is stored before the description is built; the description depends only on the
    // extension array.
    this.acceptDirectories = acceptDirectories;
    this.description = buildDescription();
  }

  private String buildDescription()
  {
    String result = "";
    for (int i = 0; i < extensions.length; i++)
    {
      result = result.concat("*.").concat(extensions[i]);
      if (i + 1 < extensions.length)
      {
        result = result.concat("; ");
      }
    }

    // The text names only the first extension, e.g. "*.umAGC (SolvaTo AGC Settings)".
    result = "*.".concat(extensions[0]).concat(" (SolvaTo AGC Settings)");

    return result;
  }

  /**
   * Gets the first accepted extension.
   *
   * @return a String, the first extension
   */
  @Override
  public final String getDefaultExtension()
  {
    // Returns the bare first extension without the "*." prefix, here "umAGC".
    return extensions[0];
  }

  /**
   * Gets the complete description (text) of this filter.
   *
   * @return a String, the complete description of this filter
   */
  @Override
  public final String getDescription()
  {
    return description;
  }

  /**
   * Tests if a file is accepted by this filter. A directory is accepted if
   * the directory flag is set; any other file is accepted if it has an
   * accepted extension.
   *
   * @param file a File, the file to test
   * @return a boolean, true if the file is accepted, false otherwise
   */
  @Override
  public final boolean accept(File file)
  {
    // A directory is decided by the flag alone, so its name is never checked against the
    // extensions.
    if (file.isDirectory())
    {
      return acceptDirectories;
    }

    // Extract extension and compare with accepted ones
    String extension;
    // A file with no extension is rejected.
    if ((extension = FileUtils4.getExtension(file)) != null)
    {
      for (int i = 0; i < extensions.length; i++)
      {
        // Each accepted extension is lowered before the comparison, so only an extracted extension
        // of exactly "umagc" matches.
        if (extension.equals(extensions[i].toLowerCase()))
        {
          return true;
        }
      }
    }

    return false;
  }

} // class AgcFileFilter
