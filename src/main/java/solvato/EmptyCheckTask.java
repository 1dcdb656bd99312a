package solvato;

import java.awt.Component;

/**
 * Runnable object that selects the root of the archive tree when the tree has
 * no popup menu.
 *
 */
final class EmptyCheckTask implements Runnable {

    private AbstractDeckController owner;
    private Component component;

    EmptyCheckTask(AbstractDeckController owner, Component component) {
        this.component = component;
    }

    @Override
    public final void run() {
        // The component must be a FileArchiveTree. The root is selected only while getPopupMenu
        // returns null.
        if (((FileArchiveTree) component).getPopupMenu() == null) {
            ((FileArchiveTree) component).selectRoot();
        }
    }
}
