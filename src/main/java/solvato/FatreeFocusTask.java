package solvato;

final class FatreeFocusTask implements Runnable {

  /*
   * Constructor.
   *
   */
  FatreeFocusTask(FatreeFocusHandler inHandler) {



  } /* FatreeFocusTask */



  /*
   * Set the focus to the fat tree.
   *
   */
  @Override
  public final void run() {

    // Runs on the event thread through invokeLater; the handler argument is not kept.
    FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
    FocusCyclePolicy.getInstance().focusComponent(tree);

  } /* run */

} /* FatreeFocusTask */
