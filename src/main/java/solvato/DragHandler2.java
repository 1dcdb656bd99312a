/*
 * Runs Swing drag-and-drop for components whose transfer handler is a DragExportHandler. On a drag
 * gesture it asks the handler for a transferable and an image, then starts the drag with a native
 * drag image or, when the platform lacks drag-image support, with an OverlayWindow that a
 * PointerPoller timer keeps moving to the mouse pointer. While dragging, dragOver asks the handler
 * under the pointer whether it can import and passes the answer to the overlay. dragDropEnd
 * completes or cancels the export, restores the saved autoscrolls flag, stops the timer and
 * disposes the overlay.
 */
package solvato;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;

final class DragHandler2
  implements DragGestureListener, DragSourceListener
{
  /**
   * Package-visible so PointerPoller can move the overlay to the pointer.
   */
  OverlayWindow dragImageWindow;
  private DragExportHandler handler;
  private DragExportHandler lastHandler;
  /**
   * Autoscroll setting of the drag source; it is turned off during the drag and restored in
   * dragDropEnd or when starting the drag throws.
   */
  private boolean savedAutoscrolls;
  /**
   * Created on the first overlay drag and reused by later ones; each tick polls the pointer.
   */
  private Timer autoscrollTimer;
  
  DragHandler2(DragExportHandler handler) {}
  
  public final void dragGestureRecognized(DragGestureEvent event)
  {
    JComponent component = (JComponent)event.getComponent();
    // The cast assumes the source component's transfer handler is a DragExportHandler.
    handler = ((DragExportHandler)component.getTransferHandler());
    Transferable transferable;
    if ((transferable = handler.createTransferable(component)) != null)
    {
      Image image = null;
      savedAutoscrolls = component.getAutoscrolls();
      component.setAutoscrolls(false);
      try
      {
        Icon icon;
        if ((icon = handler.getVisualRepresentation(transferable)) != null) {
          if ((icon instanceof ImageIcon))
          {
            image = ((ImageIcon)icon).getImage();
          }
          else
          {
            // Type 6 is TYPE_4BYTE_ABGR, so icons that are not ImageIcons are painted into an
            // image with alpha.
            image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), 6);
            icon.paintIcon(component, image.getGraphics(), 0, 0);
          }
        }
        // Without an image the drag starts with no picture attached.
        if (image == null) {
          event.startDrag(null, transferable, this);
          return;
        }
        // The overlay window stands in for the drag image only when the platform lacks native drag
        // images and DragExportHandler.dragEnabled is set.
        if ((!DragSource.isDragImageSupported()) && (DragExportHandler.dragEnabled))
        {
          dragImageWindow = OverlayWindow.getInstance();
          dragImageWindow.setImage(image);
          // Only the horizontal grab offset is kept and y is 0, matching the offset used on the
          // native path below.
          Point origin = new Point(event.getDragOrigin().x, 0);
          dragImageWindow.setOrigin(origin);
          if (autoscrollTimer == null)
          {
            // The tick interval in milliseconds is DragExportHandler.dragThreshold; an initial
            // delay of 0 makes the first poll immediate.
            autoscrollTimer = new Timer(DragExportHandler.dragThreshold, new PointerPoller(this));
            autoscrollTimer.setInitialDelay(0);
            autoscrollTimer.setRepeats(true);
          }
          else
          {
            autoscrollTimer.stop();
          }
          autoscrollTimer.start();
          dragImageWindow.setVisible(true);
          event.startDrag(null, transferable, this);
          return;
        }
        // Offset (-x, 0): a grab at x = 40 places the image's left edge 40 pixels left of the
        // cursor and its top edge at the cursor.
        event.startDrag(null, image, new Point(-event.getDragOrigin().x, 0), transferable, this);
        return;
      }
      catch (RuntimeException e)
      {
        // Execution then falls through to the cancelDrag call below.
        component.setAutoscrolls(savedAutoscrolls);
      }
    }
    // Reached when no transferable was created or starting the drag threw. transferable may
    // be null here.
    DragExportHandler.cancelDrag(handler, component, transferable, 0);
  }
  
  public final void dragEnter(DragSourceDragEvent event) {}
  
  public final void dragOver(DragSourceDragEvent event)
  {
    // Feedback is sent only while an overlay instance exists; otherwise nothing is updated.
    if (OverlayWindow.instance != null)
    {
      boolean allowed = false;
      Component source;
      Component root;
      Component target;
      TransferHandler transferHandler;
      // Walks from the drag source to its root window, then to the deepest component under the
      // screen point; any null or non-JComponent step leaves allowed false.
      if (((source = event.getDragSourceContext().getComponent()) != null) && ((root = SwingUtilities.getRoot(source)) != null) && ((target = deepestAtScreen(root, event.getX(), event.getY())) != null) && ((target instanceof JComponent))) {
        if ((transferHandler = ((JComponent)target).getTransferHandler()) != null) {
          // canImport is asked with the shared DragExportHandler.currentSupport, not with a
          // support built for this target.
          allowed = transferHandler.canImport(DragExportHandler.currentSupport);
        }
      }
      OverlayWindow.getInstance().setDropAllowed(allowed);
    }
  }
  
  private static Component deepestAtScreen(Component root, int x, int y)
  {
    Point point = new Point(x, y);
    SwingUtilities.convertPointFromScreen(point, root);
    // Converts the screen point into root coordinates before the hit test.
    return SwingUtilities.getDeepestComponentAt(root, point.x, point.y);
  }
  
  public final void dragExit(DragSourceEvent event) {}
  
  public final void dragDropEnd(DragSourceDropEvent event)
  {
    DragSourceContext context;
    JComponent component = (JComponent)(context = event.getDragSourceContext()).getComponent();
    // A successful drop completes the export with the chosen action; a failed one runs cancelDrop
    // with action 0.
    if (event.getDropSuccess()) {
      ((DragExportHandler)component.getTransferHandler()).exportDone(component, context.getTransferable(), event.getDropAction());
    } else {
      DragExportHandler.cancelDrop((DragExportHandler)component.getTransferHandler(), component, context.getTransferable(), 0);
    }
    // This cleanup runs after both outcomes.
    component.setAutoscrolls(savedAutoscrolls);
    if (autoscrollTimer != null) {
      autoscrollTimer.stop();
    }
    if (OverlayWindow.instance != null)
    {
      OverlayWindow.getInstance().setImage((Image)null);
      // The shared overlay's image is cleared and its window disposed.
      OverlayWindow.getInstance().dispose();
    }
  }
  
  public final void dropActionChanged(DragSourceDragEvent event) {}
}
