/*
 * Loads the group chosen in the tree into the panel through the tree's loadItem methods. When the
 * selection is cleared, it only saves the selection state. Otherwise the type of node decides how
 * the group is found and whether it is loaded whole or only up to a first window of rows.
 */
package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class FileArchiveSelectionListener implements TreeSelectionListener
{
  private FileArchiveTree tree;

  FileArchiveSelectionListener(FileArchiveTree tree)
  {
    this.tree = tree;
  }

  public final void valueChanged(TreeSelectionEvent e)
  {
    // A null lead path means the selection was cleared. saveSelectedGroup then stores an empty
    // path together with the expansion state, and nothing is loaded.
    if (e.getNewLeadSelectionPath() == null)
    {
      tree.saveSelectedGroup();

      return;
    }
    DefaultMutableTreeNode treeNode2 = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

    tree.log.info("treenode selected = " + treeNode2 + "(" + treeNode2.getClass() +
        ")");

    if (treeNode2 instanceof LazyCountedNode)
    {
        LazyCountedNode nt = (LazyCountedNode) treeNode2;
        // A LazyCountedNode carries a TrackInfo, and that is passed straight to loadItem.
        tree.loadItem((TrackInfo) nt.getUserObject(), true, true);
    }
    else if (treeNode2 instanceof ObjectTreeNode)
    {
        if (treeNode2.getUserObject() instanceof MediaItem)
        {
            Playlist3 nt = (Playlist3) treeNode2.getUserObject();

            Playlist3 newPl;
            // The media item is looked up again in the archive by its group key and tree id. If
            // the archive returns null, nothing is loaded.
            if ((newPl = tree.archive.findGroup(nt, FileArchive.getGroupKey(nt), ((MediaItem) nt).getTree_Id())) != null)
            {
                tree.loadItem(newPl, true, true);
            }

        }
        else
        {
            if (tree.preferences.fa_isIntelligentFALoading())
            {
                Playlist3 nt = (Playlist3) treeNode2.getUserObject();
                // With intelligent loading, 0 and the table's visible row count plus five are
                // passed as the position; for example, 30 visible rows gives 35.
                tree.loadItemAt(nt, true, true, 0, tree.browser.getTableModel().getVisibleRowCount() + 5);
            }
            else
            {
                Playlist3 nt = (Playlist3) treeNode2.getUserObject();
                tree.loadItem(nt, true, true);
            }
        }
    }
  }
}
