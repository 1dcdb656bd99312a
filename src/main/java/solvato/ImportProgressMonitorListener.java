/*
 * Follows the sync worker that adds imported files. Integer "progress" values go straight to the
 * progress monitor. On "task_done" the group tree is reloaded and refreshed, and the target
 * playlist's node is selected if it can be found from the root. The group's view is then refreshed
 * only when the selected group's unique id equals the target's.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final
class ImportProgressMonitorListener
implements PropertyChangeListener
{
    private ProgressMonitor		monitor;
    private ImportProgressListener parent;
    
    
ImportProgressMonitorListener(ImportProgressListener parent, ProgressMonitor monitor)
{
    this.parent = parent;
    //
    this.monitor = monitor;
}

public final void propertyChange(PropertyChangeEvent evt)
{
    if (evt.getPropertyName().equals("progress"))
    {
        int     progress;

        progress = (Integer) evt.getNewValue();
        this.monitor.setProgress(progress);
        return;
    }
    if (evt.getPropertyName().equals("task_done"))
    {
        TreePath treePath;
        DefaultMutableTreeNode    parentSystemNode;

        this.parent.owner.groupTree.reload();
        this.parent.owner.groupTree.refreshTree(this.parent.label);
        if ((parentSystemNode = this.parent.owner.findTreeNode((DefaultMutableTreeNode) this.parent.owner.groupTree
                .getTreeModel().getRoot(), this.parent.targetPlaylist)) != null)
        {
            treePath = new TreePath(parentSystemNode.getPath());
            this.parent.owner.groupTree.setSelectionPath(treePath);
        }
        // No selected group, or a target without a unique id, skips the refresh. Selection may
        // also be unchanged when the node was not found above.
        if (this.parent.owner.groupTree.getSelectedGroup() != null && this.parent.targetPlaylist.getUniqueId() != null && this.parent.owner.groupTree
                .getSelectedGroup().getUniqueId().equals(this.parent.targetPlaylist.getUniqueId()))
        {
            this.parent.owner.refreshGroup(this.parent.targetPlaylist);
        }
    }
}
}
