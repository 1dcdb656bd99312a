package solvato;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class UserTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * Super runs first so the default text, colours and icon are set; only User nodes then get the
     * user's icon and name, and all other nodes keep the default rendering.
     */
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        System.out.println("value.getClass() = " + value.getClass());
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object userObject = node.getUserObject();
        System.out.println("o = " + userObject);
        if(userObject instanceof User) {
            User user = (User)userObject;
            System.out.println("user.getImage() = " + user.getImage());
            setIcon(user.getIcon24());
            setText(user.getName());
        }
        return this;
    }
}
