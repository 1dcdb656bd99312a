/*
 * When run, moves focus to the file archive group tree through the focus cycle policy.
 */
package solvato;

final class ShowDialogTask implements Runnable {
  @SuppressWarnings("unused")
  private ConsoleModeHandler2 owner;

  ShowDialogTask(ConsoleModeHandler2 owner) {
  }

  @Override
  public final void run() {
    FileArchiveTree tabFocused = FileArchivePanel.getInstance().getGroupTree();
    FocusCyclePolicy.getInstance().focusComponent(tabFocused);
  }
}
