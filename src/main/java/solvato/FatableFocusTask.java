package solvato;

final class FatableFocusTask implements Runnable {

  /*
   * Constructor.
   *
   */
  FatableFocusTask(FatableFocusHandler inHandler) {



  } /* FatableFocusTask */



  /*
   * Sets the focus to the table.
   * Selects the first row if none is selected.
   *
   */
  @Override
  public final void run() {

    TrackTable table = FileArchivePanel.getInstance().getTableModel();
    // Selects the first track only when no row is selected and rows exist, so focus lands on a
    // row.
    if (table.getSelectedRow() < 0 && table.getRowCount() > 0)
      table.selectFirstTrack();
    FocusCyclePolicy.getInstance().focusComponent(table);

  } /* run */

} /* FatableFocusTask */
