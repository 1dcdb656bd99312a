package solvato;

/**
 * Year node of the file archive tree.
 */
public final class YearNode extends LazyCountedNode {
    public YearNode(String yearAsStr) {
        super(yearAsStr);
        // The AppException user object only lasts until a caller sets another one, as
        // YearsGroupNode does right after construction.
        setUserObject(new AppException(yearAsStr));
    }

    /** Always true, a year node has no children to load */
    @Override
    public boolean isLoaded() { return true; }

    @Override
    public void loadChildren() {}
}
