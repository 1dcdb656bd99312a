/*
 * Shuts down the owner's first deck with the given save flag; shutdownAsync runs it in its own
 * thread.
 */
package solvato;

final class PlayerShutdownTask1 implements Runnable
{
  private boolean flag;
  private DualSoundPlayer owner;

  PlayerShutdownTask1(DualSoundPlayer owner, boolean saveState)
  {
    this.owner = owner;
    this.flag = saveState;
  }

  @Override
  public final void run()
  {
    this.owner.player1.shutdown(this.flag);
  }
}
