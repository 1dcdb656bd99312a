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

/**
 * Starts a drag when a gesture is recognized and follows it to its end. Where the platform cannot
 * draw a drag image, the image is shown in an overlay window that follows the pointer.
 */
final class DragHandler2
  implements DragGestureListener, DragSourceListener
{
  OverlayWindow dragImageWindow;
  private DragExportHandler handler;
  private DragExportHandler lastHandler;
  private boolean savedAutoscrolls;
  private Timer autoscrollTimer;
  
  DragHandler2(DragExportHandler paramDragExportHandler) {}
  
  /**
   * The component's transfer handler supplies the transferable, and a null one cancels the drag at
   * once. Autoscrolls stay off for the whole drag and are restored in dragDropEnd, or in the catch
   * below if starting fails.
   */
  public final void dragGestureRecognized(DragGestureEvent paramDragGestureEvent)
  {
    JComponent localJComponent = (JComponent)paramDragGestureEvent.getComponent();
    handler = ((DragExportHandler)localJComponent.getTransferHandler());
    Transferable localTransferable;
    if ((localTransferable = handler.createTransferable(localJComponent)) != null)
    {
      Image localImage = null;
      // Saved before disabling so dragDropEnd can put the component's own setting back.
      savedAutoscrolls = localJComponent.getAutoscrolls();
      localJComponent.setAutoscrolls(false);
      try
      {
        Icon localIcon;
        if ((localIcon = handler.getVisualRepresentation(localTransferable)) != null) {
          if ((localIcon instanceof ImageIcon))
          {
            localImage = ((ImageIcon)localIcon).getImage();
          }
          else
          {
            // An icon that is not an ImageIcon is painted into an image of its own size. Type 6 is
            // TYPE_4BYTE_ABGR, which keeps transparency. A zero width or height throws here, and
            // the catch turns that into a cancelled drag.
            localImage = new BufferedImage(localIcon.getIconWidth(), localIcon.getIconHeight(), 6);
            localIcon.paintIcon(localJComponent, localImage.getGraphics(), 0, 0);
          }
        }
        if (localImage == null) {
          paramDragGestureEvent.startDrag(null, localTransferable, this);
          return;
        }
        // The overlay is used only when the drag source cannot attach an image and dragEnabled is
        // set. The origin keeps the gesture's x offset and pins y to 0.
        if ((!DragSource.isDragImageSupported()) && (DragExportHandler.dragEnabled))
        {
          dragImageWindow = OverlayWindow.getInstance();
          dragImageWindow.setImage(localImage);
          Point localPoint = new Point(paramDragGestureEvent.getDragOrigin().x, 0);
          dragImageWindow.setOrigin(localPoint);
          if (autoscrollTimer == null)
          {
            // One timer per handler, reused across drags. It ticks every dragThreshold ms and
            // fires at once on start, so the overlay jumps to the pointer straight away.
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
          paramDragGestureEvent.startDrag(null, localTransferable, this);
          return;
        }
        // The offset matches the overlay origin. For example, a grab at x=40 draws the image 40 px
        // left of the pointer, with its top edge at pointer height.
        paramDragGestureEvent.startDrag(null, localImage, new Point(-paramDragGestureEvent.getDragOrigin().x, 0), localTransferable, this);
        return;
      }
      catch (RuntimeException localRuntimeException)
      {
        // Any runtime failure while starting restores autoscrolls, then falls through to
        // cancelDrag.
        localJComponent.setAutoscrolls(savedAutoscrolls);
      }
    }
    // Reached when no transferable was created or starting the drag threw. localTransferable may
    // be null here.
    DragExportHandler.cancelDrag(handler, localJComponent, localTransferable, 0);
  }
  
  public final void dragEnter(DragSourceDragEvent paramDragSourceDragEvent) {}
  
  /**
   * Only acts while an overlay exists. The overlay shows a drop as allowed only when the deepest
   * JComponent under the pointer has a transfer handler that accepts currentSupport. No component,
   * a non-JComponent or no handler means not allowed.
   */
  public final void dragOver(DragSourceDragEvent paramDragSourceDragEvent)
  {
    if (OverlayWindow.instance != null)
    {
      boolean bool = false;
      Component localComponent1;
      Component localComponent2;
      Component localComponent3;
      TransferHandler localTransferHandler;
      if (((localComponent1 = paramDragSourceDragEvent.getDragSourceContext().getComponent()) != null) && ((localComponent2 = SwingUtilities.getRoot(localComponent1)) != null) && ((localComponent3 = deepestAtScreen(localComponent2, paramDragSourceDragEvent.getX(), paramDragSourceDragEvent.getY())) != null) && ((localComponent3 instanceof JComponent))) {
        if ((localTransferHandler = ((JComponent)localComponent3).getTransferHandler()) != null) {
          bool = localTransferHandler.canImport(DragExportHandler.currentSupport);
        }
      }
      OverlayWindow.getInstance().setDropAllowed(bool);
    }
  }
  
  private static Component deepestAtScreen(Component paramComponent, int paramInt1, int paramInt2)
  {
    Point localPoint = new Point(paramInt1, paramInt2);
    SwingUtilities.convertPointFromScreen(localPoint, paramComponent);
    return SwingUtilities.getDeepestComponentAt(paramComponent, localPoint.x, localPoint.y);
  }
  
  public final void dragExit(DragSourceEvent paramDragSourceEvent) {}
  
  /**
   * A successful drop calls exportDone with the action actually performed, and a failed one goes
   * to cancelDrop. Either way autoscrolls are restored, polling stops, and the overlay image is
   * released before the window is disposed.
   */
  public final void dragDropEnd(DragSourceDropEvent paramDragSourceDropEvent)
  {
    DragSourceContext localDragSourceContext;
    JComponent localJComponent = (JComponent)(localDragSourceContext = paramDragSourceDropEvent.getDragSourceContext()).getComponent();
    if (paramDragSourceDropEvent.getDropSuccess()) {
      ((DragExportHandler)localJComponent.getTransferHandler()).exportDone(localJComponent, localDragSourceContext.getTransferable(), paramDragSourceDropEvent.getDropAction());
    } else {
      DragExportHandler.cancelDrop((DragExportHandler)localJComponent.getTransferHandler(), localJComponent, localDragSourceContext.getTransferable(), 0);
    }
    localJComponent.setAutoscrolls(savedAutoscrolls);
    if (autoscrollTimer != null) {
      autoscrollTimer.stop();
    }
    if (OverlayWindow.instance != null)
    {
      OverlayWindow.getInstance().setImage((Image)null);
      OverlayWindow.getInstance().dispose();
    }
  }
  
  public final void dropActionChanged(DragSourceDragEvent paramDragSourceDragEvent) {}
}
