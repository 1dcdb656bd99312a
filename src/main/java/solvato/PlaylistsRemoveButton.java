package solvato;

/**
 * Remove button of the playlists widget; it only supplies the label key used by the base class.
 */
final class PlaylistsRemoveButton extends RemoveButtonBase
{
    /** handler for widget */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a button to remove playlists
     * @param controller owning widget
     */
    PlaylistsRemoveButton (PlaylistsWidget controller)
    {
    }
    
    /** {@inheritDoc} */
    @Override
    public final String getLabelKey()
    {
        return "button.playlistswidget.remove";
    }
}
