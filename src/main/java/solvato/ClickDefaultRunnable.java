/*
 * Runnable that clicks the owner's cue toggle programmatically, with a zero-millisecond press.
 */
package solvato;

final class ClickDefaultRunnable implements Runnable
{
  private SoundPlayerPanel owner;
  
  ClickDefaultRunnable(SoundPlayerPanel owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    this.owner.cueToggle.doClick(0);
  }
}
