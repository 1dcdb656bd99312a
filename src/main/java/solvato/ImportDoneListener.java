package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * {@link PropertyChangeListener} checking when the import is complete.
 */
final class ImportDoneListener implements PropertyChangeListener {
	/** Parent job. */
	private ChooseFilesThread2 thread;
	
	/**
	 * Constructor.
	 * @param t Parent job.
	 */
	ImportDoneListener(final ChooseFilesThread2 t) {
		thread = t;
	}
	
	/**
	 * Event listener handling the completion of the background import.
	 * @param e Event
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		// Refresh file list after import
		if (WindowUtils2.isDoneEvent(e)) {
			// With a group selected, only the view is refreshed; otherwise the root group node is
			// selected and expanded first so the refresh shows the root.
			if (thread.owner.getSelectedGroup() != null) {
				thread.owner.refreshView(new Runnable[0]);
			} else {
				// Files were imported into the root group
				DefaultMutableTreeNode rootNode = 
					(DefaultMutableTreeNode) thread.owner.getGroupTree()
							.getTreeModel().getRoot();
				// Select and expand the node of the root group
				DefaultMutableTreeNode node = thread.owner
					.findTreeNode(rootNode, thread.owner.groups.getRootGroup());
				// If the root group has no node in the tree, selection is skipped but the group is
				// still refreshed.
				if (node != null) {
					TreePath selectionPath = new TreePath(node.getPath());
					thread.owner.getGroupTree().setSelectionPath(selectionPath);
					thread.owner.getGroupTree().expandPath(selectionPath);
				}
				// Refresh root group
				thread.owner.refreshGroup(thread.owner.groups.getRootGroup());
			}
		}
	}
}
