/*
 * Tree model with three category nodes under the root: Current User, Other Users and Groups.
 * reload rebuilds their children from the UserManager singleton and announces a whole-tree change.
 * addUserNode and addGroupNode append single nodes with insert events, and fireNodeChanged reports
 * one changed node. The category nodes are created once and reused, while user and group nodes
 * from before a reload are detached and replaced.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class UserTreeModel extends DefaultTreeModel
{
    private DefaultMutableTreeNode rootNode;
    private DefaultMutableTreeNode currentUserNode;
    private DefaultMutableTreeNode usersNode;
    private DefaultMutableTreeNode groupsNode;
    private JTree tree;
    
    public UserTreeModel(JTree parentTree, DefaultMutableTreeNode root) {
        super(root);
        rootNode = root;
        // Created here once; reload only empties and refills them.
        currentUserNode = new DefaultMutableTreeNode("Current User");
        usersNode = new DefaultMutableTreeNode("Other Users");
        groupsNode = new DefaultMutableTreeNode("Groups");
        reload();
    }

    public final void reload()
    {
        currentUserNode.removeAllChildren();
        usersNode.removeAllChildren();
        groupsNode.removeAllChildren();
        // The first user always goes under Current User, even if it is also in the user list.
        DefaultMutableTreeNode firstNode = new DefaultMutableTreeNode(UserManager.getInstance().getFirstUser());
        currentUserNode.add(firstNode);
        
        // every user except the current one goes below "Other Users"
        ArrayList<User> users;
        for(User user : users = UserManager.getInstance().getUsers())
        {
            System.out.println("user = " + user);
            // Compared with equals; with users a, b and c and first user a, Other Users gets b and
            // c.
            if(!user.equals(firstNode.getUserObject()))
            {
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(user);
                usersNode.add(node);
            }
        }

        ArrayList groups;
        for(Iterator iterator = (groups = UserManager.getInstance().getGroups()).iterator(); 
                iterator.hasNext(); )
        {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(iterator.next());
            groupsNode.add(node);
        }

        // The root's children are cleared and re-added so the three categories always appear in
        // this order.
        rootNode.removeAllChildren();
        rootNode.add(currentUserNode);
        rootNode.add(usersNode);
        rootNode.add(groupsNode);
        // Fires a structure change at the root's path with no child indices, so views rebuild
        // everything below the root.
        fireTreeStructureChanged(rootNode, getPathToRoot(rootNode), new int[0], null);
    }

    private DefaultMutableTreeNode getUsersNode()
    {
        return usersNode;
    }

    private DefaultMutableTreeNode getCurrentUserNode()
    {
        return currentUserNode;
    }

    private DefaultMutableTreeNode getGroupsNode()
    {
        return groupsNode;
    }

    public final DefaultMutableTreeNode addUserNode(User user)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(user);
        // Inserting at the child count appends at the end; insertNodeInto fires the insert event
        // so open views show the node.
        insertNodeInto(node, usersNode, usersNode.getChildCount());
        return node;
    }

    public final DefaultMutableTreeNode addGroupNode(Group group)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(group);
        // Same as addUserNode, appending under Groups.
        insertNodeInto(node, groupsNode, groupsNode.getChildCount());
        return node;
    }

    /**
     * Sends a nodes-changed event whose path ends at the node itself and carries no child indices;
     * for a user under Other Users the path is Root, Other Users, that user.
     */
    public final void fireNodeChanged(DefaultMutableTreeNode node)
    {
        TreePath path = new TreePath(node.getPath());
        TreeModelEvent event = new TreeModelEvent(this, path);
        // Listeners are called from last to first, as Swing's own fire methods do.
        for(int i = getTreeModelListeners().length - 1; i >= 0; i--)
        {
            getTreeModelListeners()[i].treeNodesChanged(event);
        }
    }
}
