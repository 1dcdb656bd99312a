/*
 * Gives the tree keyboard shortcuts that collapse and expand every node with the minus and plus
 * characters. On Mac the Command modifier is checked in keyPressed; elsewhere Control is checked
 * in keyTyped.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TreeZoomKeyListener extends KeyAdapter {
    private StripedTree tree;

    TreeZoomKeyListener(StripedTree tree) {
        this.tree = tree;
    }

    public final void keyPressed(KeyEvent e) {
        if (PlatformInfo.isMac()) {
            if (e.getKeyChar() == '-' && e.isMetaDown()) {
                this.tree.collapseAll();
            }

            if (e.getKeyChar() == '+' && e.isMetaDown()) {
                this.tree.expandAll();
            }
        }

    }

    public final void keyTyped(KeyEvent e) {
        if (!PlatformInfo.isMac()) {
            if (e.getKeyChar() == '-' && e.isControlDown()) {
                this.tree.collapseAll();
            }

            if (e.getKeyChar() == '+' && e.isControlDown()) {
                this.tree.expandAll();
            }
        }

    }
}
