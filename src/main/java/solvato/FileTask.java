/*
 * File chooser subclass with a private constructor and an empty buildChooser.
 */
package solvato;

import java.io.File;

public final class FileTask
  extends AbstractFileChooser
{
  private FileTask(File file)
  {
    super(file);
  }
  
  @Override
  protected final void buildChooser() {}
}
