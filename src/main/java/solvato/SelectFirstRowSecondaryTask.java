/*
 * Runs on the Swing event thread, queued by the secondary MIDI mode action. It ensures the track
 * table has a selected row and gives it focus.
 */
package solvato;

final class SelectFirstRowSecondaryTask implements Runnable
{
  private final ConsoleMidiModeSecondaryAction owner;
  
  @Override
  public final void run()
  {
    final TrackTable table = FileArchivePanel.getInstance().getTableModel();
    // A row is selected only if none is selected and the table has rows, so an existing selection
    // is kept and an empty table is left alone.
    if (table.getSelectedRow() < 0 && table.getRowCount() > 0)
      table.selectFirstRow();
    FocusCyclePolicy.getInstance().focusComponent(table);
  }

  SelectFirstRowSecondaryTask(final ConsoleMidiModeSecondaryAction owner0)
  {
    owner = owner0;
  }
}
