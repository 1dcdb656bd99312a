package solvato;

/**
 * The expand toggle button displayed in the FileArchiveView.
 * 
 */
final class ExpandButton extends TreeButtonBase {

    @SuppressWarnings("unused")
    private FileArchiveView view;

    ExpandButton(FileArchiveView v, ButtonOwner o ) {
        super(o);
    }

    @Override
    public final String c() {
        return "button.treewidget.expand";
    }
}
