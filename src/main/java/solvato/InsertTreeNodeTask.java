/*
 * Runnable that inserts a prepared node into the group tree model at index 0 of the given parent,
 * so it comes before that parent's existing children.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

//======== InsertTreeNodeTask
final
class InsertTreeNodeTask
implements Runnable
{

    private ObjectTreeNode     	objectTreeNode;
    private DefaultMutableTreeNode parentOfGroupNode;
    private FileArchivePanel owner;


    InsertTreeNodeTask(FileArchivePanel owner, ObjectTreeNode node, DefaultMutableTreeNode parentOfGroupNode)
    {
        this.owner = owner;
        //
        this.objectTreeNode = node;
        this.parentOfGroupNode = parentOfGroupNode;
    }


    public final void run()
    {
        owner.getGroupTree().getTreeModel().insertNodeInto(objectTreeNode, parentOfGroupNode, 0);
    }
}
