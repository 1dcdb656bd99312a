package solvato;

/**
 * Add button of the playlists widget; it only supplies the label key the base class uses.
 */
final class PlaylistsAddButton extends AddButtonBase
{
    /** handler for widget */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a button to add playlists
     * @param controller owning widget
     */
    PlaylistsAddButton (PlaylistsWidget controller)
    {
    }
    
    /** {@inheritDoc} */
    @Override
    public final String getLabelKey()
    {
        return "button.playlistswidget.add";
    }
}
