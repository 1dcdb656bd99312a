/*
 * Tree of the current user, other users and groups, backed by a UserTreeModel it creates and owns.
 * Callers add users or groups through it, and each add puts a new node into the model and selects
 * it. Selection-based operations take the last node of the selection path and pass it to the model
 * for a change event or removal. Colours come from a ColoredTreeUI with a TreeColorScheme, and
 * rows are 24 pixels high.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class UserTree extends StripedTree {
    private UserTreeModel model;
    
    public UserTree() {
        model = new UserTreeModel(this, new DefaultMutableTreeNode("Root"));
        setModel(model);
        setRowHeight(24);
        setCellRenderer(new UserTreeCellRenderer());
        ColoredTreeUI ui = new ColoredTreeUI();
        setUI(ui);
        // The scheme is set on the UI after setUI has installed it.
        ui.setColorScheme(new TreeColorScheme());
        setPreferredSize(new Dimension(150, -1));
    }

    /**
     * Returns the selected node's user object, which can be a User, a Group or one of the category
     * label strings; null when nothing is selected.
     */
    public final Object getSelectedUserObject()
    {
        TreePath selectionPath = getSelectionPath();
        System.out.println( "tp = " + selectionPath );
        if(selectionPath == null)
        {
            return null;
        }
        
        System.out.println( "tp.getLastPathComponent() = " + selectionPath.getLastPathComponent() );

        DefaultMutableTreeNode node;
        if(selectionPath.getLastPathComponent() != null)
        {
            return (node = (DefaultMutableTreeNode)selectionPath.getLastPathComponent()).getUserObject();
        }
        else
        {
            return null;
        }
    }

    /**
     * Appends a new node under Other Users on every call before selecting it, so calling this for
     * a user already in the tree gives them a second node.
     */
    public final void selectUser(User user)
    {
        DefaultMutableTreeNode node;
        node = model.addUserNode(user);
        setSelectionPath(new TreePath(node.getPath()));
    }

    public final void selectGroup(Group group)
    {
        DefaultMutableTreeNode node;
        node = model.addGroupNode(group);
        setSelectionPath(new TreePath(node.getPath()));
    }

    /**
     * Needs a selection: with none, getSelectionPath is null and this throws NullPointerException.
     * refreshSelectedNode and removeSelectedNode inherit that precondition.
     */
    private DefaultMutableTreeNode getSelectedNode()
    {
        TreePath selectionPath;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)(selectionPath = getSelectionPath()).getLastPathComponent();
        return node;
    }

    /**
     * Sends a nodes-changed event for the selected node so its row is redrawn from its current
     * user object.
     */
    public final void refreshSelectedNode()
    {
        model.fireNodeChanged(getSelectedNode());
    }

    public final void removeSelectedNode()
    {
        DefaultMutableTreeNode node;
        // removeNodeFromParent also notifies the tree's model listeners.
        model.removeNodeFromParent(node = getSelectedNode());
    }

    /** Reads the users and groups again. */
    public final void reload() {
        model.reload();
    }

    /** Adds the user's node and selects it. */
    public final void addNode(User user) {
        selectNode(model.addUserNode(user));
    }

    /** Adds the group's node and selects it. */
    public final void addNode(Group group) {
        selectNode(model.addGroupNode(group));
    }

    /**
     * Unlike selectUser, this scrolls the new row into view before selecting it; a null node is
     * ignored.
     */
    private void selectNode(DefaultMutableTreeNode node) {
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            scrollPathToVisible(path);
            setSelectionPath(path);
        }
    }
}
