/*
 * Swing action that broadcasts a type 24 player event carrying a sample tooltip for the first
 * selected track and its row in the table; other selected tracks are ignored.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PlayPreviewAction extends AbstractAction
{

    private PlayListTable table;

    PlayPreviewAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        Track track;
        if ((track = (Track) table.getSelectedTracks().get(0)) != null)
        {
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
                    new PlayerEvent(24, new SampleTooltip(track, table, table.rowOfTrack(track))));
        }
    }
}
