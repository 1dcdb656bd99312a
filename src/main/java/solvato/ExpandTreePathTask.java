/*
 * Runnable that expands the group tree down to a given node and selects it. The path comes from
 * the node's ancestry at the moment run() executes.
 */
package solvato;

import javax.swing.tree.TreePath;

//===== ExpandTreePathTask
final
class ExpandTreePathTask
implements Runnable
{


    private ObjectTreeNode 	objectTreeNode;
    private FileArchivePanel owner;


    
    
    ExpandTreePathTask(FileArchivePanel owner, ObjectTreeNode node)
    {
        this.owner = owner;
        //
        objectTreeNode = node;
    }


    public final void run()
    {
        TreePath treePath = new TreePath(objectTreeNode.getPath());
        owner.getGroupTree().expandPath(treePath);
        owner.getGroupTree().setSelectionPath(treePath);
    }


}
