/*
 * Tree selection listener that fills the right-hand editor: a selected User node goes to showGroup
 * and a Group node to showUser. Nodes holding any other object change nothing.
 */
package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TreeSelectionHandler implements TreeSelectionListener {

    private UserGroupPanel panel;

    TreeSelectionHandler(UserGroupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(TreeSelectionEvent event) {
        TreePath path = event.getNewLeadSelectionPath();

        // The lead path is null when the selection is cleared, and the editor on display stays as
        // it was.
        if (path == null) {
            return;
        }
        // The cast requires every tree node to be a DefaultMutableTreeNode.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        Object o = node.getUserObject();

        if (o instanceof User) {
            User user = (User) o;
            panel.showGroup(user);
        } else if (o instanceof Group) {
            Group group = (Group) o;
            panel.showUser(group);
        }
    }
}
