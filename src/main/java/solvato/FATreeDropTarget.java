/*
 * Handles drag-and-drop onto the file archive tree. dragOver decides, for each newly hovered node,
 * whether a drop is allowed and sets the group renderer's drop feedback. drop dispatches on the
 * transferred data flavor: archive items are moved or copied, tree nodes are regrouped, and track
 * lists are added to a group. dragOver and ExpandTimerListener share hoverPath, so a node toggles
 * once the pointer has rested on it for two seconds. dragExit and drop both end in resetDragState,
 * which stops the timer and clears the renderer's drop state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class FATreeDropTarget extends DropTarget implements DropTargetListener {

	/**
	 * Package-visible so ExpandTimerListener can expand or collapse nodes.
	 */
	FileArchiveTree tree;

	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Single-shot two-second timer, restarted by dragOver whenever the hovered path changes.
	 */
	private Timer expandTimer;
	private int dropAction;

	/**
	 * Last path hovered during a drag; ExpandTimerListener reads it when the timer fires.
	 */
	TreePath hoverPath;
	/**
	 * Node handled by the last dragOver; later events over the same node return early.
	 */
	private DefaultMutableTreeNode hoverNode;

	private DragDropSupport owner;

	public FATreeDropTarget(final DragDropSupport owner, final JComponent tree) {

		this.owner = owner;
		// The cast requires a FileArchiveTree; any other component makes the constructor throw
		// ClassCastException.
		this.tree = (FileArchiveTree) tree;

		setDefaultActions(DnDConstants.ACTION_MOVE);

		this.expandTimer = new Timer(2000, new ExpandTimerListener(this));
		// only wait once, stop Timer after expanding/collapsing the Node
		this.expandTimer.setRepeats(false);
	}

	@Override
	public final void dragEnter(final DropTargetDragEvent dtde) {

		// The first hover goes through the same checks and feedback as later movement.
		dragOver(dtde);
	}

	/**
	 * Drop target
	 */
	@Override
	public final synchronized void dragOver(DropTargetDragEvent dtde) {

		// When the user preference disables tree drag-and-drop, the drag is rejected before any
		// feedback is shown.
		if (SystemPreferences.getInstance().fa_isDisableDnDInFATree()) {
			dtde.rejectDrag();
			return;
		}

		Point point = dtde.getLocation();

		// Taking the closest path maps points below the last row onto that row; null means the
		// tree has no rows.
		TreePath dropPath = this.tree.getClosestPathForLocation(point.x, point.y);
		if (dropPath == null) {
			return;
		}

		Rectangle rect = this.tree.getPathBounds(dropPath);

		// Only the top three quarters of the row count as dropping into the node. For a 20-pixel
		// row, y offsets 0–14 mean "into" and 15–19 mean "between".
		Rectangle hoverRect = new Rectangle((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(),
				(int) (rect.getHeight() * 0.75));
		boolean isDrop = hoverRect.contains(point);
		this.tree.setDropIntoNode(isDrop);

		Transferable t = dtde.getTransferable();

		// A dragged tree node over the lower quarter switches to the group renderer to show an
		// insertion point; everything else uses the default renderer.
		if (t != null && t.isDataFlavorSupported(FileArchiveTransferable.nodeFlavor) && !isDrop) {
			this.tree.setCellRenderer(this.tree.getGroupRenderer());
		} else {
			this.tree.setCellRenderer(this.tree.getDefaultRenderer());
		}

		if (dropPath != null) {
			DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) dropPath.getLastPathComponent();

			if (currNode == null) {
				return;
			}

			// Because of this check, validation, selection and the timer restart run once per node
			// entered, not on every mouse move.
			if (currNode.equals(this.hoverNode)) {
				return;
			} else {
				this.hoverNode = currNode;
			}

			Playlist3 group = (Playlist3) currNode.getUserObject();

			if (group != null) {
				// Drops are refused on tracks, root nodes, history items, known system groups and
				// search results. The ROOT group accepts only dragged tree nodes.
				boolean rejectDrop = group instanceof TrackInfo
						|| group instanceof RootNode
						|| FileArchiveTree.isHistoryItem(group)
						|| SystemGroup.isKnownGroupId(group.getUniqueId())
						|| group.getUniqueId().equals(
								SystemGroup.SEARCH_RESULTS.getGroupId())
						|| (group.getUniqueId().equals(SystemGroup.ROOT.getGroupId()) && !dtde.getTransferable().isDataFlavorSupported(
										FileArchiveTransferable.nodeFlavor));
				if (rejectDrop) {
					this.tree.getGroupRenderer().setDropActive(false);
					dtde.rejectDrag();
					return;
				}
			}

			// While getLastNode returns a node (the one being dragged), a drop onto any of its descendants is rejected.
			// Every drop is rejected while that node's group is special or the recordings group.
			DefaultMutableTreeNode stripedNode = this.tree.getLastNode();
			if (stripedNode != null) {

				// isNodeDescendant counts a node as its own descendant, so hovering over the
				// dragged node itself is also rejected.
				boolean isDescendant = stripedNode.isNodeDescendant(currNode);
				if (isDescendant) {
					dtde.rejectDrag();
					return;
				}

				FileArchive.getInstance();
				if (FileArchive.isSpecialGroup(
						(Playlist3) stripedNode.getUserObject())
						|| ((Playlist3) stripedNode.getUserObject())
								.getUniqueId().equals(
										SystemGroup.RECORDINGS.getGroupId())) {
					dtde.rejectDrag();
					return;
				}
			}

			// Drop-active feedback is set only when the drag comes through a
			// TreeAutoscrollDropTarget that has a drop handler. It lights up when canDropOn passes
			// and the hovered group is not a known system group.
			if (dtde.getSource() instanceof TreeAutoscrollDropTarget) {
				TreeAutoscrollDropTarget scroller = (TreeAutoscrollDropTarget) dtde.getSource();
				if (scroller.treeView != null && scroller.treeView.dropHandler != null) {
					TreeAutoscrollDropTarget treeScroller = (TreeAutoscrollDropTarget) dtde.getSource();
					FileArchiveTransferable handler = treeScroller.treeView.dropHandler;
					StripedTree sourceTree = handler.getGroup();
					DefaultMutableTreeNode draggedNode = handler.getNode();

					boolean draggOverRoot =
							canDropOn(sourceTree,
									draggedNode, currNode)
									&& (group != null)
									&& !SystemGroup.isKnownGroupId(group
											.getUniqueId());

					this.tree.getGroupRenderer().setDropActive(draggOverRoot);
					this.tree.getGroupRenderer().setDropTarget(currNode);

				}
			}

			this.tree.setSelectedNode(currNode);
			this.tree.repaint();
			// Both move and copy are accepted; drop later reads the user's chosen action.
			dtde.acceptDrag(DnDConstants.ACTION_MOVE
					| DnDConstants.ACTION_COPY);

			// Paths are compared by reference. Each newly hovered path restarts the two seconds,
			// so the toggle only happens if the pointer stays put.
			if (dropPath != this.hoverPath) {
				this.hoverPath = dropPath;
				this.expandTimer.restart();
			}

		}
	}

	@Override
	public final synchronized void dragExit(final DropTargetEvent dte) {

		// The base class runs its own exit handling before selection and renderer state are
		// cleared.
		super.dragExit(dte);

		this.tree.setSelectedNode((DefaultMutableTreeNode) null);
		this.tree.repaint();
		resetDragState();
	}

	/**
	 * do the actual import
	 */
	@Override
	public final void drop(final DropTargetDropEvent dtde) {

		this.logger.info("Drop to FA-tree");

		Point hoverPoint = dtde.getLocation();

		TreePath dropPath =
				this.tree.getClosestPathForLocation(hoverPoint.x, hoverPoint.y);

		// A disabled tree or a tree without rows rejects the drop and reports failure.
		if (!this.tree.isEnabled() || dropPath == null) {
			dtde.rejectDrop();
			dtde.dropComplete(false);
			resetDragState();
			return;
		}

		Transferable tr = dtde.getTransferable();

		// Flavors are tried in a fixed order (archive files, then tree nodes, then track lists),
		// so data offering several flavors takes the first match.
		if (tr != null) {
			if (tr.isDataFlavorSupported(ArchiveFileTransferable.fileFlavor)) {
				dropFaItems(dtde, tr);
			} else if (tr.isDataFlavorSupported(FileArchiveTransferable.nodeFlavor)) {
				dropTreeNode(dtde, dropPath);
			} else if (tr.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
				dropTracks(tr, dtde);
			}
		}

		dtde.dropComplete(true);
		// Whatever branch ran, the tree is made editable again and the last-node marker and
		// selection are cleared.
		this.tree.setEditable(true);
		this.tree.clearLastNode((DefaultMutableTreeNode) null);
		this.tree.setSelectedNode((DefaultMutableTreeNode) null);
		resetDragState();
	}

	private void dropTracks(Transferable transferable, DropTargetDropEvent event) {

		try {
			if (!transferable.isDataFlavorSupported(TrackListTransferable.trackListFlavor)) {
				return;
			}

			// The data must be a Track array; any other type throws ClassCastException.
			final Track[] tracks = (Track[]) transferable.getTransferData(TrackListTransferable.trackListFlavor);

			final Point dropPoint = event.getLocation();

			// The target is worked out again from the drop location, independent of dragOver's
			// hover state.
			TreePath dropPath = this.tree.getClosestPathForLocation(dropPoint.x, dropPoint.y);

			if (dropPath == null) {
				return;
			}

			DefaultMutableTreeNode dropParent = (DefaultMutableTreeNode) dropPath.getLastPathComponent();
			Playlist3 dropParentItem = (Playlist3) dropParent.getUserObject();

			if (dropParentItem == null) {
				return;
			}

			for (Track track : tracks) {
				// Each track is added to the target group through the browser's group manager, in
				// array order.
				this.tree.getBrowser().getGroupManager().addTrack(dropParentItem, track);
			}

			// The browser is refreshed only when the target is the selected group, so the visible
			// track list shows the additions.
			if (this.tree.getSelectedGroup().getUniqueId().equals(dropParentItem.getUniqueId())) {
				this.tree.getBrowser().refreshGroup(dropParentItem);
			}
		} catch (UnsupportedFlavorException ufe) {
			this.logger.log(Level.WARNING, "", ufe);
		} catch (IOException ioe) {
			this.logger.log(Level.WARNING, "", ioe);
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void dropFaItems(DropTargetDropEvent dtde, Transferable t) {

		logger.info("Drag from FA to Tree");

		ArrayList<Track3> tracks = null;

		try {
			Object object = t.getTransferData(ArchiveFileTransferable.fileFlavor);
			// This is a raw cast; element types are not checked until the loops read each item as
			// Track3.
			tracks = (ArrayList) object;
		} catch (UnsupportedFlavorException ufe) {
			this.logger.log(Level.WARNING, "", ufe);
			return;
		} catch (IOException ioe) {
			this.logger.log(Level.WARNING, "", ioe);
			return;
		}

		Point treeLocation = dtde.getLocation();

		TreePath dropPath = this.tree.getClosestPathForLocation(treeLocation.x, treeLocation.y);

		if (dropPath == null) {
			return;
		}

		DefaultMutableTreeNode dropParent = (DefaultMutableTreeNode) dropPath.getLastPathComponent();
		Playlist3 dropParentItem = (Playlist3) dropParent.getUserObject();

		if (dropParentItem != null) {
			// Dropping archive items on the ROOT group is ignored.
			if (dropParentItem.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {
				return;
			}

			// Move transfers each track and refreshes the archive panel, and copy duplicates them.
			// Any other action changes nothing, but the rows are still refreshed.
			if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) {
				for (Track3 track : tracks) {
					this.tree.getBrowser().getGroupManager().moveTrack(track, dropParentItem);
				}
				FileArchivePanel.getInstance().refreshView();
			} else if (dtde.getDropAction() == DnDConstants.ACTION_COPY) {
				for (Track3 track : tracks) {
					this.tree.getBrowser().getGroupManager().copyTrack(track, dropParentItem);
				}
			}

			this.tree.getBrowser().getTrackView().getTableModel().refreshRows();
		}
	}

	private void dropTreeNode(DropTargetDropEvent dtde, TreePath dropPath) {

		MutableTreeNode dropParent = (MutableTreeNode) dropPath.getLastPathComponent();
		try {
			// The move is accepted before the source is inspected, so the early returns below
			// leave an accepted drop with nothing changed.
			dtde.acceptDrop(DnDConstants.ACTION_MOVE);

			// The dragged node and its source tree come only from the autoscroll target's drop
			// handler; without one the method returns.
			if (!(dtde.getSource() instanceof TreeAutoscrollDropTarget)) {
				return;
			}

			TreeAutoscrollDropTarget treeScroller = (TreeAutoscrollDropTarget) dtde.getSource();
			if (treeScroller.treeView == null
					|| treeScroller.treeView.dropHandler == null) {
				return;
			}

			FileArchiveTransferable handler = treeScroller.treeView.dropHandler;

			StripedTree sourceTree = handler.getGroup();
			DefaultMutableTreeNode draggedNode = handler.getNode();

			// isDropIntoNode was set by the last dragOver: the upper part of a row means "into"
			// and goes through moveGroup, the lower part means "beside" and goes through moveNode.
			if (this.tree.isDropIntoNode()) {
				this.tree.getBrowser().moveGroup(draggedNode, (DefaultMutableTreeNode) dropParent);
			} else {
				if (canDropOn(sourceTree, draggedNode, dropParent)) {
					// A collapsed target row makes moveNode insert the node after the target as a
					// sibling instead of as its first child.
					boolean isDropped = !this.tree.isExpanded(dropPath);
					boolean isMove = (dtde.getDropAction() & DnDConstants.ACTION_MOVE) != 0;

					boolean isDrop = moveNode(sourceTree, draggedNode, this.tree, dropParent,
							isMove, isDropped);

					dtde.dropComplete(isDrop);

					if (handler.isCopy()) {
						DefaultTreeModel m = (DefaultTreeModel) this.tree.getModel();
						// For a copy, the path to the handler's node is expanded so the result is
						// visible.
						this.tree.expandPath(new TreePath(m.getPathToRoot(handler.getNode())));
					}
				} else {
					// if drop is not allowed
					try { // workaround for Mac OS bug
						dtde.rejectDrop();
					} catch (Exception ex) {
					}
					dtde.dropComplete(false);
					resetDragState();
				}
			}
		} catch (Exception e) {
			// Any failure during the node drop rejects the drop and resets drag feedback.
			e.printStackTrace();
			dtde.rejectDrop();
			dtde.dropComplete(true);
			resetDragState();
		}

	}

	private boolean canDropOn(JTree sourceTree, MutableTreeNode sourceNode, TreeNode targetNode) {

		// Requires a target different from the dragged node, mutable target and parent nodes, and
		// a DefaultTreeModel.
		return targetNode != sourceNode

				&& targetNode instanceof MutableTreeNode

				&& ((targetNode.getParent() == null) || targetNode.getParent() instanceof MutableTreeNode)

				&& this.tree.getModel() instanceof DefaultTreeModel &&
				// можно переносить из другого дерева или если !isDescendant
				(this.tree != sourceTree || !isDescendant(sourceNode, targetNode));
	}

	// Checks if node2 is descendant of node1
	private static boolean isDescendant(TreeNode node1, TreeNode node2) {

		// Walks node2's ancestors looking for node1. For chain A←B←C, isDescendant(A, C) checks
		// C's parent B, then B's parent A, and returns true. A node is not its own descendant
		// here.
		while ((node1 != null) && (node2.getParent() != null)) {
			if (node2.getParent() == node1) {
				return true;
			}
			node2 = node2.getParent();
		}
		return false;
	}

	private boolean moveNode(JTree sourceTree,
			MutableTreeNode sourceNode, JTree targetTree, MutableTreeNode target,
			boolean isMove, boolean isDropped) {

		DefaultTreeModel sourceModel = (DefaultTreeModel) sourceTree.getModel();
		DefaultTreeModel targetModel = (DefaultTreeModel) targetTree.getModel();

		boolean success = true;
		// The browser is asked to regroup only when the owner has a listener list. If
		// moveGroupUnder throws, the method returns before the tree model is touched.
		if (this.owner != null && this.owner.listenerList != null) {
			try {
				this.tree.getBrowser().moveGroupUnder(
						(DefaultMutableTreeNode) sourceNode, (DefaultMutableTreeNode) target, isDropped);
			} catch (Exception ex) {
				success = false;
			}
		}

		if (!success) {
			return true;
		}

		// The same node instance is reinserted, not a copy.
		MutableTreeNode newNode = sourceNode;
		if (isMove) {
			sourceModel.removeNodeFromParent(sourceNode);
		}

		MutableTreeNode parent = (MutableTreeNode) target.getParent();
		// A leaf or collapsed target gets the node right after it among its siblings; for a target
		// at index 2 the node goes to index 3. Otherwise, including a parentless root, the node
		// becomes the target's first child.
		if ((target.isLeaf() || isDropped) && parent != null) {
			targetModel.insertNodeInto(newNode, parent, parent.getIndex(target) + 1);
		} else {
			targetModel.insertNodeInto(newNode, target, 0);
		}
		return true;
	}

	private DefaultMutableTreeNode copyNode(DefaultTreeModel model, TreeNode treeNode) {

		// Deep copy that keeps only each node's toString label and allowsChildren flag, not its
		// user object.
		DefaultMutableTreeNode result = new DefaultMutableTreeNode(treeNode.toString());
		result.setAllowsChildren(treeNode.getAllowsChildren());

		if (treeNode.getChildCount() != 0) {
			Enumeration<?> children = treeNode.children();

			while (children.hasMoreElements()) {

				DefaultMutableTreeNode treeNodeChild = copyNode(model, (TreeNode) children.nextElement());
				// Each child is appended at the end, so the copy keeps the source order.
				model.insertNodeInto(treeNodeChild, result, result.getChildCount());
				treeNodeChild.setParent(result);
			}
		}

		return result;
	}

	boolean isRootPath(final TreePath targetPath) {
		// getRowForPath gives 0 only for the top visible row, so with a hidden root this is always
		// false.
		if (this.tree.isRootVisible() && this.tree.getRowForPath(targetPath) == 0) {
			return true;
		}
		return false;
	}

	/// Reset
	/// -----------------------------------------------------------------------------------

	private void resetDragState() {

		// The timer is stopped so a pending expand or collapse cannot fire after the drag ends.
		if (this.expandTimer != null) {
			this.expandTimer.stop();
		}
		this.tree.getGroupRenderer().clearPendingNode(null);
		this.tree.getGroupRenderer().setDropActive(false);
		this.tree.getGroupRenderer().setDropTarget((javax.swing.tree.TreeNode) null);
		this.tree.repaint();

	}

	/**
	 * Unlike resetDragState, this stops the timer but leaves the renderer's drop feedback
	 * untouched.
	 */
	private void stopTimer() {
		if (this.expandTimer != null) {
			this.expandTimer.stop();
		}
	}

}
