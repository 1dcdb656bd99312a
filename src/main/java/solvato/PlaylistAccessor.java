package solvato;

/**
 * The panel a track table sits in, as the table and the actions see it: it gives the playlist
 * shown in the table.
 */
public interface PlaylistAccessor {

    /** @return the playlist the panel shows */
    PlaylistStorage getModel();
}
