package solvato;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

/**
 * Passed to DragSource.startDrag by TreeDragGestureListener. Every callback but dragDropEnd is
 * empty, so the drag source takes no action when the drag enters, moves, changes action or exits;
 * when the drag ends, the last node of the support object given to the constructor is cleared.
 */
final class TreeDragSourceListener implements DragSourceListener {
  private DragDropSupport treeView;

  /**
   * Creates a listener for the drag source events of the tree.
   *
   * @param support the drag and drop support of the tree
   */
  TreeDragSourceListener(DragDropSupport support) {
    treeView = support;
  }

  /**
   * Called if drag event enters drop location.
   *
   * @param dsde contains information about the current action
   */
  @Override
  public final void dragEnter(DragSourceDragEvent dsde) {
  }

  /**
   * Called if details of the drag action have changed.
   *
   * @param dsde contains information about the current action
   */
  @Override
  public final void dropActionChanged(DragSourceDragEvent dsde) {
  }

  /**
   * Called if drag event is over drop location.
   *
   * @param dsde contains information about the current action
   */
  @Override
  public final void dragOver(DragSourceDragEvent dsde) {
  }

  /**
   * Called if drag event has left drop location.
   *
   * @param dse contains information about the current action
   */
  @Override
  public final void dragExit(DragSourceEvent dse) {
  }

  /**
   * Called when the drag and drop operation has ended.
   *
   * @param dsde contains information about the finished action
   */
  @Override
  public final void dragDropEnd(DragSourceDropEvent dsde) {
    // A drag that ends outside the tree leaves no dragged node behind either.
    treeView.dragComponent.clearLastNode(null);
    treeView.dragComponent.repaint();
  }
}
