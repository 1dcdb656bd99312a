/*
 * Runnable queued by TreeModeLoadHandler that, when run, calls moveSelectionUp(false) on the file
 * archive's group tree.
 */
package solvato;

final class DeferredTreeOnAction implements Runnable {

    private FileArchiveTree tree;
    private TreeModeLoadHandler owner;

    DeferredTreeOnAction(TreeModeLoadHandler handler, FileArchiveTree tree) {
        this.tree = tree;
    }

    @Override
    public final void run() {
        this.tree.moveSelectionUp(false);
    }
}
