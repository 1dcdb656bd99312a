package solvato;

import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A recognizer with no mouse listeners of its own. Callers decide that a drag has begun and call
 * fireGesture.
 */
final class ManualDragRecognizer
  extends DragGestureRecognizer
{
  ManualDragRecognizer(DragGestureListener paramDragGestureListener)
  {
    // Component and source actions are left unset here; fireGesture sets both for each gesture.
    super(DragSource.getDefaultDragSource(), null, 0, paramDragGestureListener);
  }
  
  /**
   * paramInt1 becomes the allowed source actions, and paramInt2 is the action reported to the
   * listener. The event's point is the drag origin.
   */
  final void fireGesture(JComponent paramJComponent, MouseEvent paramMouseEvent, int paramInt1, int paramInt2)
  {
    setComponent(paramJComponent);
    setSourceActions(paramInt1);
    appendEvent(paramMouseEvent);
    fireDragGestureRecognized(paramInt2, paramMouseEvent.getPoint());
  }
  
  protected final void registerListeners() {}
  
  protected final void unregisterListeners() {}
}
