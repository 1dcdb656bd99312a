/*
 * Installs drag and drop on a FileArchiveTree. The constructor stores the tree, turns on double
 * buffering, creates the listener list and then installs a drag source with a gesture recognizer
 * and a drop target. Both are given this object, so they can reach the shared tree, the listener
 * list and the drop handler. The drop handler starts as null until setDropHandler is called.
 */
package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;

import javax.swing.event.EventListenerList;

public final class DragDropSupport
{
	FileArchiveTree dragComponent;
	private FileArchiveCellRenderer dragHelper;
	private DragGestureListener dragListener;
	DragSource dragSource;
	private DropTarget dropTarget;
	FileArchiveTransferable dropHandler;
	EventListenerList listenerList;

	public DragDropSupport(FileArchiveTree component)
	{
		dragComponent = component;
		dragComponent.setDoubleBuffered(true);
		
		// The list is created before installDragAndDrop, which hands this object to the drag and
		// drop helpers.
		listenerList = new EventListenerList();
		
		installDragAndDrop();
	}
	
    public final EventListenerList getListenerList()
    {
        return listenerList;
    }
	
    private void installDragAndDrop()
    {
        // configure the drag source before the drop target
        dragSource = new DragSource();
        dragListener = new TreeDragGestureListener(this);
        
        // The recognizer reports copy and move gestures that start on the tree to
        // TreeDragGestureListener.
        dragSource.createDefaultDragGestureRecognizer(dragComponent, DnDConstants.ACTION_COPY_OR_MOVE, dragListener);
        
        // configure the drop target
        new TreeAutoscrollDropTarget(this, dragComponent, new FATreeDropTarget(this, dragComponent), this);
    }
	
	public final FileArchiveTransferable getDropHandler()
	{
		return dropHandler;
	}
	
	public final void setDropHandler(FileArchiveTransferable handler)
	{
		dropHandler = handler;
	}
	
}
