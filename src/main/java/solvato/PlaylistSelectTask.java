/*
 * Runnable, queued by MidiPlaylistHandler, that makes sure the archive's track table has a
 * selection and then focuses it.
 */
package solvato;

final class PlaylistSelectTask implements Runnable
{
    private MidiPlaylistHandler owner;
    
    PlaylistSelectTask(MidiPlaylistHandler owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        FileArchivePanel archivePanel = FileArchivePanel.getInstance();
        TrackTable trackTable = archivePanel.getTableModel();
        int selectedRow = trackTable.getSelectedRow();
        // A selection is forced only when none exists and the table has rows, so an empty table
        // gets focus with nothing selected.
        if ((selectedRow < 0) && (trackTable.getRowCount() > 0)) {trackTable.ensureSelection();}
        FocusCyclePolicy.getInstance().focusComponent(trackTable);
    }
}
