/*
 * Polls a thread group every 10 ms until it reports no active threads, so joining this runnable's
 * thread waits for both deck shutdowns.
 */
package solvato;

import java.util.logging.Level;

final class ThreadGroupWaiter implements Runnable
{
  private ThreadGroup group;
  private DualSoundPlayer owner;

  ThreadGroupWaiter(DualSoundPlayer owner, ThreadGroup tg)
  {
    this.owner = owner;
    this.group = tg;
  }

  @Override
  public final void run()
  {
    while (this.group.activeCount() > 0)
      try
      {
        Thread.sleep(10L);
      }
      catch (InterruptedException e)
      {
        // An interrupt is only logged and polling goes on.
        owner.logger.log(Level.WARNING, "", e);
      }
  }
}
