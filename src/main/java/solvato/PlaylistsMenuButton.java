package solvato;

/**
 * Menu button of the playlists widget; it only supplies the label key for the base class.
 */
final class PlaylistsMenuButton extends MenuButtonBase
{
    /** owning widget */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct the menu button of the playlists widget
     */
    PlaylistsMenuButton (PlaylistsWidget widget)
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getLabelKey()
    {
        return "button.playlistswidget.menu";
    }
}
