/*
 * Runnable that makes the debug console frame visible when it runs on the event thread.
 */
package solvato;

final class ShowPanelTask2
  implements Runnable
{
  ShowPanelTask2()
  {
  }

  @Override
  public final void run()
  {
    DebugConsoleFrame.getInstance().setVisible(true);
  }
}
