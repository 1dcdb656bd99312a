/*
 * ConsoleJogHandler runs this task later on the Swing event thread, where it gives focus to the
 * file archive group tree through the focus cycle policy.
 */
package solvato;

final class FocusRefreshTask implements Runnable
{
  private ConsoleJogHandler handler;
  
  FocusRefreshTask(ConsoleJogHandler handler)
  {
  }
  
  @Override
  public final void run()
  {
    FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
    FocusCyclePolicy.getInstance().focusComponent(tree);
  }
}
