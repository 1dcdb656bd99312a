/*
 * Lazy file archive tree node for the playlists group, labelled with localized text from the
 * settings.
 */
package solvato;

/**
 * Playlists group node of the file archive tree.
 */
public final class PlaylistsGroupNode extends LazyCountedNode {
    public PlaylistsGroupNode() {
        super(new TrackInfo("Playlists"));
        this.loaded = false;
        setUserObject(new TrackInfo(settings.getText("filearchive/tree/jlabel[@id='playlists']/text")));
    }

    @Override
    public boolean isLoaded() { return this.loaded; }

    /**
     * Never a leaf, so the tree draws an expand handle even though loadChildren adds no children.
     */
    @Override
    public boolean isLeaf() { return false; }

    @Override
    public void loadChildren() {}
}
