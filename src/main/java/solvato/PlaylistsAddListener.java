package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a new group to the playlists widget's tree whenever the add button fires.
 */
final class PlaylistsAddListener implements ActionListener
{
    /** controller handler */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a listener for the add button
     * @param widget to add playlist to
     */
    PlaylistsAddListener (PlaylistsWidget widget)
    {
        this.playlistsWidget = widget;
    }
    
    /**
     * add a playlist
     */
    @Override
    public final void actionPerformed (ActionEvent e)
    {
        // Requires update to have run on the widget, since that is where playlistController is
        // created.
        this.playlistsWidget.playlistController.addNewGroup();
    }
}
