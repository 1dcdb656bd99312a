/*
 * Runnable queued by TreeModeLoadHandler that, when run, calls setAllExpanded(false) on the file
 * archive's group tree.
 */
package solvato;

final class DeferredTreeOffAction implements Runnable {

    private FileArchiveTree tree;
    private TreeModeLoadHandler owner;

    DeferredTreeOffAction(TreeModeLoadHandler handler, FileArchiveTree tree) {
        this.tree = tree;
    }

    @Override
    public final void run() {
        this.tree.setAllExpanded(false);
    }
}
