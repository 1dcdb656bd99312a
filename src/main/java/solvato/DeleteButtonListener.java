/*
 * Remove-button handler: it deletes the tree's selected User or Group from UserManager, then
 * removes the selected node from the tree.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonListener implements ActionListener {

    private UserGroupPanel panel;

    DeleteButtonListener(UserGroupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Object o = panel.tree.getSelectedUserObject();
        if (o instanceof User) {
            UserManager.getInstance().removeUser((User) o);
        } else if (o instanceof Group) {
            UserManager.getInstance().removeGroup((Group) o);
        }
        // The node is removed whatever type the selected object has, including when the manager
        // was not touched.
        panel.tree.removeSelectedNode();
    }
}
