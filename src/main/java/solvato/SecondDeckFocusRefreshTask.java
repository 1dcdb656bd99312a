package solvato;

final class SecondDeckFocusRefreshTask implements Runnable
{
  private SecondDeckJogHandler handler;
  
  SecondDeckFocusRefreshTask(SecondDeckJogHandler paramMappingSecondaryDeckJogHandler)
  {
  }
  
  @Override
  public final void run()
  {
    // This runs on the Swing event thread and hands the archive group tree to FocusCyclePolicy.
    FileArchiveTree localTree = FileArchivePanel.getInstance().getGroupTree();
    FocusCyclePolicy.getInstance().focusComponent(localTree);
  }
}
