/*
 * Runnable, queued by MidiCueHandler, that gives the archive's track table a selection if it needs
 * one and then focuses it.
 */
package solvato;

final class PlaylistSelectTaskAlt implements Runnable
{
    private MidiCueHandler owner;
    
    PlaylistSelectTaskAlt(MidiCueHandler owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        FileArchivePanel archivePanel = FileArchivePanel.getInstance();
        TrackTable trackTable = archivePanel.getTableModel();
        int selectedRow = trackTable.getSelectedRow();
        // A selection is forced only when getSelectedRow is negative and rows exist; an empty
        // table is focused without one.
        if ((selectedRow < 0) && (trackTable.getRowCount() > 0)) {trackTable.ensureSelection();}
        FocusCyclePolicy.getInstance().focusComponent(trackTable);
    }
}
