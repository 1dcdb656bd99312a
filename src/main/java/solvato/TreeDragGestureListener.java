package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Handling of the drag events.
 */
final class TreeDragGestureListener implements DragGestureListener {
  private DragDropSupport treeView;

  /**
   * Initializes the <code>treeView</code> attribute.
   *
   * @param support the drag and drop support of the tree
   */
  TreeDragGestureListener(DragDropSupport support) {
    treeView = support;
  }

  /**
   * Starts dragging the tree node under the drag origin.
   *
   * @param dge the recognized drag gesture
   */
  @Override
  public final void dragGestureRecognized(DragGestureEvent dge) {
    // A preference can turn off dragging in this tree; the gesture is then ignored before any
    // state changes.
    if (SystemPreferences.getInstance().fa_isDisableDnDInFATree()) {
      return;
    }

    // The closest row is used, so a press below the last row still drags that row; null only comes
    // back when the tree has no rows.
    TreePath treePath = treeView.dragComponent.getClosestPathForLocation(dge.getDragOrigin().x, dge.getDragOrigin().y);
    if (treePath == null) {
      return;
    }

    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
    // The root has no parent and is never draggable.
    if (parentNode.getParent() == null || !(parentNode.getParent() instanceof MutableTreeNode)) {
      return;
    }

    // don't allow to drag a system group
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
    // Every dragged node must be a DefaultMutableTreeNode holding a Playlist3, or these casts
    // throw.
    Playlist3 fileArchive = (Playlist3) node.getUserObject();
    if (SystemGroup.isKnownGroupId(fileArchive.getUniqueId())) {
      return;
    }

    treeView.dragComponent.setEditable(false);
    FileArchiveTransferable transferableObject
            = new FileArchiveTransferable(treeView.dragComponent, node, treeView.dragComponent.isExpanded(treePath));
    treeView.dropHandler = transferableObject;

    // set custom drag image
    TreeCellRenderer tcr = treeView.dragComponent.getCellRenderer();
    Rectangle r = treeView.dragComponent.getPathBounds(treePath);
    // Offset of the press from the row's top-left corner; origin (40, 25) on a row at (20, 18)
    // gives (20, 7).
    Point dragImageOffset = new Point(
            dge.getDragOrigin().x - r.x,
            dge.getDragOrigin().y - r.y);

    Component dragImageComponent = tcr.getTreeCellRendererComponent(treeView.dragComponent,
            node, false, treeView.dragComponent.isExpanded(treePath), node.isLeaf(), 0, false);
    // The renderer component is not laid out here, so it needs the row size before painting.
    dragImageComponent.setSize(r.width, r.height);
    // make drag image transparent
    BufferedImage dragImage = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = dragImage.createGraphics();
    // SRC writes each painted pixel at 75% opacity instead of blending it onto the empty image.
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.75F));
    dragImageComponent.paint(g2d);
    g2d.dispose();
    // The tree draws the dragged node in its alternate colour from now on (after the drag image
    // was painted in the normal one).
    treeView.dragComponent.setLastNode(node);
    // check platform support before using custom drag image
    if (DragSource.isDragImageSupported()) {
      treeView.dragSource.startDrag(dge, null, dragImage, dragImageOffset,
              transferableObject, new TreeDragSourceListener(treeView));
    } else {
      // Without drag image support the drag starts with the default cursor and no image.
      treeView.dragSource.startDrag(dge, null,
              transferableObject, new TreeDragSourceListener(treeView));
    }
  }
}
