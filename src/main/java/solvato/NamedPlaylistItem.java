package solvato;

/**
 * A TrackInfo subtype whose path constructor passes the path straight to TrackInfo and adds
 * nothing else.
 */
@SuppressWarnings("serial")
public final class NamedPlaylistItem extends TrackInfo
{

    public NamedPlaylistItem(String pathString)
    {
        super(pathString);
    }

    public NamedPlaylistItem()
    {
    }
}
