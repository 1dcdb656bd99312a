/*
 * Drop target that scrolls an AutoScrollPane's viewport a few pixels each time a drag passes over
 * it. Each instance is bound to one direction. dragOver accepts the drag with its current action,
 * then moves the view position by the matching margin, clamped to the view's bounds. Drops go to
 * the standard DropTarget handling, and only the two-argument constructor is visible outside the
 * class.
 */
package solvato;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.FlavorMap;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JViewport;

final class AutoScrollDropTarget extends DropTarget
{
    private AutoScrollPane scrollPane;
    /**
     * Direction as a plain int: 0 up, 1 down, 2 left, 3 right; the switch in autoScroll matches
     * these literal values, and any other value scrolls nothing.
     */
    private int direction;
    /**
     * Step in pixels taken per dragOver event, 5 on every side.
     */
    private Insets margin;
    private static int DIRECTION_UP = 0;
    private static int DIRECTION_DOWN = 1;
    private static int DIRECTION_LEFT = 2;
    private static int DIRECTION_RIGHT = 3;


    private AutoScrollDropTarget(AutoScrollPane scrollPane, Component c, int ops, DropTargetListener dtl, boolean act, FlavorMap fm, int direction)
    {
        super(c, ops, dtl, act, fm);
        margin = new Insets(5, 5, 5, 5);
        this.scrollPane = scrollPane;
        this.direction = direction;
    }

    private AutoScrollDropTarget(AutoScrollPane scrollPane, Component c, int ops, DropTargetListener dtl, boolean act, int direction)
    {
        super(c, ops, dtl, act);
        margin = new Insets(5, 5, 5, 5);
        this.scrollPane = scrollPane;
        this.direction = direction;
    }

    public AutoScrollDropTarget(AutoScrollPane scrollPane, int direction)
    {
        margin = new Insets(5, 5, 5, 5);
        this.scrollPane = scrollPane;
        this.direction = direction;
    }

    private AutoScrollDropTarget(AutoScrollPane scrollPane, Component c, DropTargetListener dtl, int direction)
    {
        super(c, dtl);
        margin = new Insets(5, 5, 5, 5);
        this.scrollPane = scrollPane;
        this.direction = direction;
    }

    private AutoScrollDropTarget(AutoScrollPane scrollPane, Component c, int ops, DropTargetListener dtl, int direction)
    {
        super(c, ops, dtl);
        margin = new Insets(5, 5, 5, 5);
        this.scrollPane = scrollPane;
        this.direction = direction;
    }

    @Override
    public final synchronized void drop(DropTargetDropEvent dtde)
    {
        super.drop(dtde);
    }

    @Override
    public final synchronized void dragOver(DropTargetDragEvent dtde)
    {
        // Accepting with the event's own drop action keeps that action in effect while the view
        // scrolls.
        dtde.acceptDrag(dtde.getDropAction());
        autoScroll();
    }

    private void autoScroll()
    {
        JViewport viewport;
        if ((viewport = scrollPane.getViewport()) == null)
            return;
        Component child = viewport.getView();
        Point p = viewport.getViewPosition();
        int h = viewport.getExtentSize().height;
        switch (direction)
        {
            case 0:
                // Up: steps back by margin.top and stops at 0; e.g. y 3 becomes max(3 - 5, 0) = 0.
                viewport.setViewPosition(new Point(p.x, Math.max(p.y - margin.top, 0)));
                break;

            case 1:
                // Down: steps forward by margin.bottom but not past child height minus visible
                // height; e.g. child 400, extent 300 and y 98 give min(103, 100) = 100.
                viewport.setViewPosition(new Point(p.x, Math.min(p.y + margin.bottom, child.getHeight() - h)));
                break;

            case 2:
                viewport.setViewPosition(new Point(Math.max(p.x - margin.left, 0), p.y));
                break;

            case 3:
                int w = viewport.getExtentSize().width;
                // Right: the same clamp applied horizontally, using the visible width.
                viewport.setViewPosition(new Point(Math.min(p.x + margin.right, child.getWidth() - w), p.y));
                break;
        }
    }
}
