/*
 * On the event thread, selects a row in the archive track table if none is selected and rows
 * exist, then focuses that table.
 */
package solvato;

final class SelectFirstRowTask implements Runnable {
  @SuppressWarnings("unused")
  private ConsoleModeHandler owner;

  SelectFirstRowTask(ConsoleModeHandler owner) {
  }

  @Override
  public final void run() {
    TrackTable gear = FileArchivePanel.getInstance().getTableModel();
    if ((gear.getSelectedRow() < 0) && (gear.getRowCount() > 0))
      gear.ensureSelection();
    FocusCyclePolicy.getInstance().focusComponent(gear);
  }
}
