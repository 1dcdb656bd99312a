/*
 * Runs on the event thread and broadcasts a player state event carrying the track whose tags were
 * just read.
 */
package solvato;

final class Id3ReadNotifier implements Runnable
{
  private Track3 track;
  private Id3TagReader worker;

  Id3ReadNotifier(Id3TagReader worker, Track3 track)
  {
    this.track = track;
  }

  @Override
  public final void run()
  {
    PlayerEvent ev = new PlayerEvent(31);
    ev.track = track;
    PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(ev);
  }
}
