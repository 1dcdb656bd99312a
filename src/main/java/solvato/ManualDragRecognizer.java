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
  ManualDragRecognizer(DragGestureListener listener)
  {
    // Component and source actions are left unset here; fireGesture sets both for each gesture.
    super(DragSource.getDefaultDragSource(), null, 0, listener);
  }
  
  /**
   * sourceActions becomes the allowed source actions, and action is the action reported to the
   * listener. The event's point is the drag origin.
   */
  final void fireGesture(JComponent component, MouseEvent event, int sourceActions, int action)
  {
    setComponent(component);
    setSourceActions(sourceActions);
    appendEvent(event);
    fireDragGestureRecognized(action, event.getPoint());
  }
  
  protected final void registerListeners() {}
  
  protected final void unregisterListeners() {}
}
