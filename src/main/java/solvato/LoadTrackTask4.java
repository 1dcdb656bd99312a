package solvato;

/*!
  Loads the track into the player opposite to the one holding the other
  track, unless the track is already playing, and then runs the callbacks.
*/
final class LoadTrackTask4 implements Runnable
{
  private Track track;
  private Track otherTrack;
  private Runnable[] callbacks;
  private WaitListTable table;

  LoadTrackTask4(WaitListTable table0, Track track0, Track otherTrack0, Runnable[] callbacks0)
  {
    table = table0;
    track = track0;
    otherTrack = otherTrack0;
    callbacks = callbacks0;
  }

  @Override
  public final void run()
  {
    // The load is skipped if the track is playing anywhere. otherTrack must be held by some player
    // for getOtherPlayer.
    if (!AppRegistry.getInstance().isPlaying(track))
      table.loadTrackIntoPlayer(AppRegistry.getInstance().getOtherPlayer(AppRegistry.getInstance().getPlayerFor(otherTrack)), track, true, new Runnable[0]);

    // The callbacks run in array order even when the load was skipped. A null entry throws.
    Runnable[] runnables;
    int runnableCount = (runnables = callbacks).length;
    for (int runnableNo = 0; runnableNo < runnableCount; runnableNo++) {
      Runnable runnable = runnables[runnableNo];
      runnable.run();
    }
  }
}
