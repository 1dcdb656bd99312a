/*
 * Adds nothing to TreeNodeCellEditor: the tree and its renderer go straight to the superclass, so
 * group cells are edited just as that editor edits them.
 */
package solvato;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The group tree's cell editor: renames a group in place, the way the file archive tree's editor
 * ({@link TreeNodeCellEditor}) does.
 */
public final class GroupCellEditor extends TreeNodeCellEditor {

    public GroupCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
    }
}
