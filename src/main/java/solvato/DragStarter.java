package solvato;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

// Start a manual drag.
/**
 * The Class DragStarter.
 */
final class DragStarter implements DragGestureListener
{
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new drag starter.
     *
     * @param owner the owner
     */
    DragStarter(DemoFrame owner)
    {
    }

    @Override
    public final void dragGestureRecognized(DragGestureEvent dge)
    {
        // A null cursor makes the drag use the default drag cursor.
        dge.startDrag(null, new StringTransferable(this));
    }
}
