package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Listener class getting notified when the playlist import or update is complete.
 */
final class SelectNodeListener implements PropertyChangeListener {
	/** Target playlist. */
	private Playlist3 target;
	
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Reference to the FileArchivePanel class
	 * @param playlist Target playlist
	 */
	SelectNodeListener(final FileArchivePanel panel, final Playlist3 playlist) {
		owner = panel;
		target = playlist;
	}
	
	/**
	 * Update the tree and view after the playlist has been updated.
	 * @param e PropertyChangeEvent being triggered when the playlist import finished. 
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		if (WindowUtils2.isDoneEvent(e)) {
			// The tree is rebuilt before the lookup so that a node just added for the target can
			// be found.
			owner.getGroupTree().refreshTree();
			
			// Select and expand the target node
			DefaultMutableTreeNode rootNode = 
				(DefaultMutableTreeNode) owner.getGroupTree()
						.getTreeModel().getRoot();
			DefaultMutableTreeNode node = owner.findTreeNode(rootNode, target);
			// If the target has no node, selection is skipped but the group is still refreshed.
			if (node != null) {
				TreePath selectionPath = new TreePath(node.getPath());
				owner.getGroupTree().setSelectionPath(selectionPath);
				owner.getGroupTree().expandPath(selectionPath);	
			}
			owner.refreshGroup(target);
		}
	}		
}
