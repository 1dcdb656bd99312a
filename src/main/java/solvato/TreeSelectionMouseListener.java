/*
 * Makes clicks that miss a node's label still act on the nearest row: a press selects the closest
 * row and a double click toggles its expansion. Presses on a label are left to the tree's own
 * handling.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

final class TreeSelectionMouseListener extends MouseAdapter {
    private StripedTree tree;

    TreeSelectionMouseListener(StripedTree tree) {
        this.tree = tree;
    }

    public final void mousePressed(MouseEvent e) {
        TreePath path;
        TreePath path2;
        // Below the last row the closest path is the last row, so that row gets selected.
        if ((path = this.tree.getPathForLocation(e.getX(), e.getY())) == null && (path2 = this.tree.getClosestPathForLocation(e.getX(), e.getY())) != null) {
            this.tree.setSelectionPath(path2);
        }

    }

    public final void mouseClicked(MouseEvent e) {
        TreePath path;
        TreePath path2;
        if ((path = this.tree.getPathForLocation(e.getX(), e.getY())) == null && (path2 = this.tree.getClosestPathForLocation(e.getX(), e.getY())) != null && e.getClickCount() > 1) {
            this.tree.toggleExpanded(path2);
        }

    }
}
