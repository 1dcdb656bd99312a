package solvato;

import java.io.File;

/**
 * Chooser whose buildChooser adds nothing. The private constructor limits creation to this class.
 */
public final class FileTask
  extends AbstractFileChooser
{
  private FileTask(File paramFile)
  {
    super(paramFile);
  }
  
  @Override
  protected final void buildChooser() {}
}
