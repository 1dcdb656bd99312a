/*
 * Runs on the event thread to refresh the track's archive table row and, for protected files,
 * broadcasts a player state event.
 */
package solvato;

final class TrackUpdateNotifier implements Runnable
{
  private Track3 track;

  TrackUpdateNotifier(Track3 track)
  {
    this.track = track;
  }

  @Override
  public final void run()
  {
    FileArchivePanel.getInstance().getTableModel().refreshTrack(track);

    FileArchive.getInstance();
    if(FileArchive.isProtectedFile(track))
    {
      PlayerEvent ev = new PlayerEvent(31);
      ev.track = track;
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(ev);
    }
  }
}
