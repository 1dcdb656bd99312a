/*
 * SecondDeckJogHandler runs this task later on the Swing event thread, where it hands the file
 * archive group tree to the focus cycle policy to take focus.
 */
package solvato;

final class SecondDeckFocusRefreshTask implements Runnable
{
  private SecondDeckJogHandler handler;
  
  SecondDeckFocusRefreshTask(SecondDeckJogHandler handler)
  {
  }
  
  @Override
  public final void run()
  {
    FileArchiveTree groupTree = FileArchivePanel.getInstance().getGroupTree();
    FocusCyclePolicy.getInstance().focusComponent(groupTree);
  }
}
