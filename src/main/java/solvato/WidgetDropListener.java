package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * This class handles both visual feedback for drag operations
 * and actual drop of tracks. It allows to expand WidgetButtons
 * on hover to drop tracks to their target table.
 */
public final class WidgetDropListener extends TableDropTarget implements DropTargetListener {
  
  private Logger logger6;
  
  Timer hoverTimer;
  WidgetChooserButton targetButton;
  private DropTarget dropTarget;
  private boolean rejectDrops = false;

  /**
   *   
   * @param component  the component (WidgetChooserButton) that owns the drop listener
   */
  public WidgetDropListener(JComponent component) {
    super(component);
  }
  
  @Override
  public void dragEnter(DropTargetDragEvent event) {
    
    // The owning component must be a WidgetChooserButton, or this cast throws ClassCastException.
    targetButton = (WidgetChooserButton) getComponent();
    ExpandablePanel widget = targetButton.getWidget();
    
    //Drops into the waitlist widget go to the drop target of its table.
    if(widget instanceof WaitlistPanel) {

      // rejectDrops and dropTarget are recomputed on every enter, so an earlier rejection never
      // carries over.
      rejectDrops = false;
      WaitlistPanel waitlistWidget = (WaitlistPanel) widget;
      dropTarget = waitlistWidget.getPlaylistPanel().getTable().getDropTarget();

    //Drops into the wishlist widget go to the drop target of its playlist table.
    //Any other widget rejects drops.
    } else if(widget instanceof WishListWidget) {

      rejectDrops = false;
      WishListWidget wishListWidget = (WishListWidget) widget;
      dropTarget = wishListWidget.getPlaylistPanel().getPlaylistTable().getDropTarget();

    } else {            
      // The early return skips the hover timer, so rejecting widgets never auto-expand.
      rejectDrops = true;
      return;
      
    }
    
    // create hover timer for this component 
    if (hoverTimer == null) {
        // The timer is created once per listener. It is single-shot and fires 1000 ms after the
        // last restart.
        hoverTimer = new Timer(0, new DropHoverTimerListener(this));
        hoverTimer.setInitialDelay(1000);
        hoverTimer.setRepeats(false);
    }
    // restart timer
    hoverTimer.restart();

  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    //Reject drags (visually) if there is no target to drop to.
    if(rejectDrops) {
      event.rejectDrag();
    } else {
      event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    }

  }

  @Override
  public void dragExit(DropTargetEvent event) {
    // The timer is null if no accepting widget has been entered yet.
    if (hoverTimer != null) {
      hoverTimer.stop();
    }

  }
  
  @Override
  public void drop (DropTargetDropEvent event){
    
    hoverTimer.stop();
    
    event.getTransferable();  
    
    // dropTarget is the table target chosen by the last accepting dragEnter.
    TableDropTarget listener = (TableDropTarget) dropTarget;
    // Resets any row index left on that target before delegating the drop.
    listener.insertRow = -1;
    TableDropTarget tListener = listener;
    tListener.drop(event);          

  }

}
