package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the playlists menu button; pressing the button runs it, but it performs no
 * action.
 */
final class PlaylistsNoopListener implements ActionListener
{
    /** controller handler */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a listener for the menu button
     * @param widget owning widget
     */
    PlaylistsNoopListener (PlaylistsWidget widget)
    {
    }
    
    /** {@inheritDoc} */
    @Override
    public final void actionPerformed (ActionEvent e)
    {
        
    }
}
