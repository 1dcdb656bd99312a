/*
 * A lazy tree node that reports itself loaded and loads nothing, so expanding it never fetches
 * children; its user object is a TrackInfo built from the key.
 */
package solvato;

/** 
 * Represents the valid empty node. 
 */
public final class EmptyTreeNode extends LazyTreeNode {

    public EmptyTreeNode(String key) {
        super(key);
        TrackInfo dummy = new TrackInfo(key);
        setUserObject(dummy);
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }

    @Override
    public final void loadChildren() {
    }
}
