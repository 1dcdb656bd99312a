/*
 * Runnable that presses the deck's play button programmatically, but only when the
 * start-player-on-double-click preference is on and the given track is the one on the table's
 * deck.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class LoadRunnable implements Runnable
{

    private Track track;
    private PlayListTable table;

    LoadRunnable(PlayListTable table, Track track)
    {
        this.table = table;
        this.track = track;
    }

    public final void run()
    {
        if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick())
        {
            if (track.equals(table.deck.getTrack()))
            {
                table.deck.getPlayButton().doClick(0);
            }
        }
    }
}
