/*
 * Timer action that moves the drag handler's overlay window to the mouse pointer on each tick in
 * which the pointer has moved since the previous tick.
 */
package solvato;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PointerPoller
  implements ActionListener
{
  private Point lastPoint;
  private DragHandler2 handler;
  
  PointerPoller(DragHandler2 dragHandler)
  {
    handler = dragHandler;
    // Starts at (-1, -1) so a first pointer reading anywhere else moves the anchor.
    lastPoint = new Point(-1, -1);
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    Point pointer;
    // Comparing against the last reading avoids resetting the anchor while the pointer is still.
    if (((pointer = MouseInfo.getPointerInfo().getLocation()).x != lastPoint.x) || (pointer.y != lastPoint.y)) {
      handler.dragImageWindow.setAnchor(pointer);
    }
    lastPoint.x = pointer.x;
    lastPoint.y = pointer.y;
  }
}
