/*
 * FileFilter that accepts a file only when it is a directory.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter3
  implements FileFilter
{
  public final boolean accept(File file)
  {
    return file.isDirectory();
  }
}
