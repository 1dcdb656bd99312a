/*
 * Refits the tree's row height whenever its "font" property changes, so rows match the new font's
 * string height.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TreeFontChangeListener implements PropertyChangeListener {
    private StripedTree tree;

    TreeFontChangeListener(StripedTree tree) {
        this.tree = tree;
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        this.tree.fitRowHeight();
    }
}
