package solvato;

/** 
 * Represents the valid empty node. 
 */
public final class EmptyTreeNode extends LazyTreeNode {

    public EmptyTreeNode(String key) {
        super(key);
        GroupUserObject dummy = new GroupUserObject(key);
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
