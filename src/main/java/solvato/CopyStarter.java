/*
 * Cancel task for the progress dialog: running it cancels the copy task it was given.
 */
package solvato;

final class CopyStarter implements Runnable
{
private FileCopyTask copier;

CopyStarter(final TrackCopier owner, final FileCopyTask copier)
{
  this.copier = copier;
}

public final void run()
{
  this.copier.cancel();
}
}
