/*
 * Runnable that updates the owner's playback with false, then posts a type 3 PlayerEvent carrying
 * the owner's current track.
 */
package solvato;

final class RefreshRunnable implements Runnable
{
  private SoundPlayerPanel owner;
  
  RefreshRunnable(SoundPlayerPanel owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    this.owner.updatePlayback(false);
    this.owner.postEvent(new PlayerEvent(this.owner, 3, this.owner.getTrack()));
  }
}
