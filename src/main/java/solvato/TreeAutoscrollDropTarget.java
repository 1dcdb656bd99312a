package solvato;

import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Drop target for a tree that implements its own auto scrolling facility.
 */
final class TreeAutoscrollDropTarget extends DropTarget {
  private JViewport viewport;
  private static final int AUTOSCROLL_MARGIN = 16;
  private int autoscrollMargin;
  private JTree tree;
  private DragDropSupport treeHolder;
  DragDropSupport treeView;
  private Point lastPoint = new Point(0, 0);

  /**
   * Sets the <code>autoscrollMargin</code> variable to the height of one row in the tree,
   * but at least 16 pixels.
   *
   * @param owner the drag and drop support creating this target
   * @param jTree the tree this target is bound to
   * @param treeViewFATreeDropTarget listener for the drop events
   * @param support the drag and drop support returned by {@link #getTreeView()}
   */
  TreeAutoscrollDropTarget(DragDropSupport owner, JTree jTree, DropTargetListener treeViewFATreeDropTarget, DragDropSupport support) {
    // 3 is DnDConstants.ACTION_COPY_OR_MOVE.
    super(jTree, 3, treeViewFATreeDropTarget);
    treeView = support;
    // The viewport is looked up once, so the tree must already sit inside a JViewport; otherwise
    // autoscrolling does nothing.
    viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, jTree);
    // Upward steps are one row high, at least 16 pixels; the other directions use fixed 16-pixel
    // steps.
    autoscrollMargin = Math.max(jTree.getRowHeight(), AUTOSCROLL_MARGIN);
    tree = jTree;
  }

  /**
   * Callback method invoked by the autoscroll Timer.
   * Calls the autoscrollTo method if the point has changed.
   *
   * @param p location of the drag cursor
   */
  @Override
  protected final void updateAutoscroll(Point p) {
    // A cursor resting between timer ticks causes no further scrolling.
    if (lastPoint.equals(p)) {
      return;
    }
    lastPoint.setLocation(p);
    autoscrollTo(p);
  }

  /**
   * Starts the autoscrolling facility.
   *
   * @param p location of the drag cursor
   */
  @Override
  protected final void initializeAutoscrolling(Point p) {
    autoscrollTo(p);
  }

  /**
   * Does nothing, there is no autoscroll state to clear.
   */
  @Override
  protected final void clearAutoscroll() {
  }

  /**
   * Scrolls as soon as movement reaches the autoscroll margin near the boundaries.
   *
   * @param p location of the drag cursor
   */
  private void autoscrollTo(Point p) {
    if (viewport == null) {
      return;
    }
    Point dropViewPos = viewport.getViewPosition();
    Point newViewPos = null;
    int dropViewHeight = viewport.getExtentSize().height;
    int dropViewWidth = viewport.getExtentSize().width;
    // One direction per call, vertical first. With a 20-pixel row, view at y 100 and cursor at y
    // 105, the view moves to 80. With the view 300 high, cursor at y 390 moves it to 116, capped
    // at tree height minus 300.
    if ((p.y - dropViewPos.y) < AUTOSCROLL_MARGIN) {
      newViewPos = new Point(
              dropViewPos.x,
              Math.max(dropViewPos.y - autoscrollMargin, 0));
    } else if ((dropViewPos.y + dropViewHeight - p.y) < AUTOSCROLL_MARGIN) {
      newViewPos = new Point(
              dropViewPos.x,
              Math.min((dropViewPos.y + AUTOSCROLL_MARGIN), tree.getHeight() - dropViewHeight));
    } else if ((p.x - dropViewPos.x) < AUTOSCROLL_MARGIN) {
      newViewPos = new Point(
              Math.max(dropViewPos.x - AUTOSCROLL_MARGIN, 0),
              dropViewPos.y);
    } else if ((dropViewPos.x + dropViewWidth - p.x) < AUTOSCROLL_MARGIN) {
      newViewPos = new Point(
              Math.min((dropViewPos.x + AUTOSCROLL_MARGIN), tree.getWidth() - dropViewWidth),
              dropViewPos.y);
    }
    if (newViewPos != null) {
      viewport.setViewPosition(newViewPos);
    }
  }

  /**
   * @return the drag and drop support given to the constructor
   */
  public final DragDropSupport getTreeView() {
    return treeView;
  }
}
