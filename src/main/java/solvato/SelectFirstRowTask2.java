/*
 * Queued by the primary MIDI mode action. It selects the first track row when nothing is selected,
 * then focuses the track table.
 */
package solvato;

final class SelectFirstRowTask2 implements Runnable {
    private final ConsoleMidiModePrimaryAction owner;

    @Override
    public final void run() {
        final TrackTable table = FileArchivePanel.getInstance().getTableModel();
        // A selected row below zero means no selection. The row count check avoids selecting in an
        // empty table.
        if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
            table.selectFirstRow();
        }
        // Focus moves to the table even when no row could be selected.
        FocusCyclePolicy.getInstance().focusComponent(table);
    }

    SelectFirstRowTask2(final ConsoleMidiModePrimaryAction a0) {
        this.owner = a0;
    }
}
