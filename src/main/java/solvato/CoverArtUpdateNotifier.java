/*
 * Runs on the event thread and broadcasts a cover change event for the track, but only when the
 * archive panel holds it.
 */
package solvato;

final class CoverArtUpdateNotifier implements Runnable
{
  private Track3 track;

  CoverArtUpdateNotifier(Track3 track)
  {
    this.track = track;
  }

  @Override
  public final void run()
  {
    if(FileArchivePanel.getInstance().containsFile(track))
    {
      PlayerEvent ev = new PlayerEvent(36);
      ev.track = track;
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(ev);
    }
  }
}
