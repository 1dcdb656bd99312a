/*
 * Shuts down the owner's second deck with the given save flag, in parallel with the first-deck
 * task.
 */
package solvato;

final class PlayerShutdownTask2 implements Runnable
{
  private boolean flag;
  private DualSoundPlayer owner;

  PlayerShutdownTask2(DualSoundPlayer owner, boolean saveState)
  {
    this.owner = owner;
    this.flag = saveState;
  }

  @Override
  public final void run()
  {
    this.owner.player2.shutdown(this.flag);
  }
}
