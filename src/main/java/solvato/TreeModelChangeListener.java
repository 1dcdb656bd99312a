/*
 * Saves tree nodes when the model reports that they changed. Each changed child that is a
 * DefaultMutableTreeNode is saved by the type of its user object. A CueSnapshot is saved through
 * the FileArchive singleton, and a Playlist3 is saved through the library field of the model given
 * at construction. Insertions, removals and structure changes are ignored.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class TreeModelChangeListener implements TreeModelListener
{
    private UltraTreeModel model;

    TreeModelChangeListener(UltraTreeModel ml)
    {
        this.model = ml;
    }

    @Override
    public final void treeNodesChanged(TreeModelEvent e)
    {
        Object nodes[] = e.getChildren();
        for (int i = 0; i < nodes.length; i++)
        {
            Object currentItem;
            // Children of any other node class are skipped without notice.
            if (nodes[i] instanceof DefaultMutableTreeNode)
            {
                if ((currentItem = ((DefaultMutableTreeNode) nodes[i]).getUserObject()) instanceof CueSnapshot)
                {
                    FileArchive.getInstance().saveCueSnapshot((CueSnapshot) currentItem);

                }
                else if (currentItem instanceof Playlist3)
                {
                    // model.library is the FileArchive instance that UltraTreeModel stores when it
                    // is built.
                    model.library.updateGroup((Playlist3) currentItem);
                }
            }
        }
    }

    @Override
    public final void treeNodesInserted(TreeModelEvent e)
    {
    }

    @Override
    public final void treeNodesRemoved(TreeModelEvent e)
    {
    }

    @Override
    public final void treeStructureChanged(TreeModelEvent e)
    {
    }

}
