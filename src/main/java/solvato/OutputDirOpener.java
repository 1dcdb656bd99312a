/*
 * Headline task for the progress dialog: running it reveals the copy's output directory through
 * DesktopUtils.
 */
package solvato;

import java.io.File;

final class OutputDirOpener implements Runnable
{
private File targetDir;

OutputDirOpener(final TrackCopier owner, final File targetDir)
{
  this.targetDir = targetDir;
}

public final void run()
{
  DesktopUtils.revealFile(this.targetDir);
}
}
