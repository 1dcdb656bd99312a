/*
 * Runnable that starts the table's deck playing, first calling loadSingleTrack(track, false) when
 * the remove-played-files preference is enabled.
 */
package solvato;

final class PlayNextRunnable implements Runnable
{

    private Track track;
    private PlayListTable table;

    PlayNextRunnable(PlayListTable table, Track track)
    {
        this.table = table;
        this.track = track;
    }

    public final void run()
    {
        if (table.prefs.isRemovePlayedFiles())
        {
            table.loadSingleTrack(track, false);
        }
        table.getDeck().setPlaying(true);
    }
}
