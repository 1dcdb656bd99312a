package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the group selected in the playlists widget's tree when the remove button fires.
 */
final class PlaylistsRemoveListener implements ActionListener
{
    /** controller handler */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a listener for the remove button
     * @param widget to remove playlist from
     */
    PlaylistsRemoveListener (PlaylistsWidget widget)
    {
        this.playlistsWidget = widget;
    }
    
    /**
     * remove a playlist
     */
    @Override
    public final void actionPerformed (ActionEvent e)
    {
        // Relies on update having created playlistController; what happens when nothing is
        // selected is up to removeSelectedGroup.
        this.playlistsWidget.playlistController.removeSelectedGroup();
    }
}
