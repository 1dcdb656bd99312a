package solvato;

/**
 * Expand toggle of the playlists widget; it passes the widget to the shared toggle base and
 * supplies its own label key.
 */
final class PlaylistsExpandButton extends ExpandToggleBase
{
    /** handler of expandable widget */
    private PlaylistsWidget playlistsWidget;
    
    /**
     * construct a button to expand containing widget
     */
    PlaylistsExpandButton (PlaylistsWidget widget)
    {
        super(widget);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getLabelKey()
    {
        return "button.playlistswidget.expand";
    }
}
