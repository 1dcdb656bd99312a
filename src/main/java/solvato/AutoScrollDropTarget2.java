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

/**
 * Drop target that scrolls the host's viewport a few pixels toward one edge on each drag-over
 * event.
 */
final class AutoScrollDropTarget2 extends DropTarget
{
	private static int UP = 0;
	private static int DOWN = 1;
	private static int LEFT = 2;
	private static int RIGHT = 3;

	/**
	 * Each drag-over step moves 5 pixels, e.g. a view at y = 12 scrolled up goes to 7, then 2,
	 * then stops at 0.
	 */
	private Insets margins = new Insets(5, 5, 5, 5);
	/**
	 * Any value other than 0 to 3 leaves the view position unchanged.
	 */
	private int edge;
	private ScrollerScrollPane host;

	/**
	 * @param edge
	 */
	private AutoScrollDropTarget2(ScrollerScrollPane host, Component c, int ops, DropTargetListener dtl, boolean act, FlavorMap fm, int edge)
	{
		super(c, ops, dtl, act, fm);
		this.host = host;
		this.edge = edge;
	}
	
	/**
	 * @param edge
	 */
	private AutoScrollDropTarget2(ScrollerScrollPane host, Component c, int ops, DropTargetListener dtl, boolean act, int edge)
	{
		super(c, ops, dtl, act);
		this.host = host;
		this.edge = edge;
	}
	
	/**
	 * @param edge
	 */
	public AutoScrollDropTarget2(ScrollerScrollPane host, int edge)
	{
		// Bound to no component; this target does nothing until a component is set on it.
		super();
		this.host = host;
		this.edge = edge;
	}
	
	/** Constructs a Drop Target using a DropTargetListener
	 *  and an Component.
	 *
	 *  @param c  The host Component
	 *  @param dtl The DropTargetListener
	 *  @param edge The edge to watch: 0 (up), 1 (down),
	 *              2 (left) or 3 (right).
	 */

	private AutoScrollDropTarget2(ScrollerScrollPane host, Component c, DropTargetListener dtl, int edge)
	{
		super(c, dtl);
		this.host = host;
		this.edge = edge;
	}

	/** Constructs a Drop Target using a DropTarget listener,
	 *  an Component, and a permitted operation set.
	 *
	 *  @param c  The host Component
	 *  @param ops The operations this drop target supports.
	 *  @param dtl The DropTargetListener
	 *  @param edge The edge to watch: 0 (up), 1 (down),
	 *              2 (left) or 3 (right).
	 */

	private AutoScrollDropTarget2(ScrollerScrollPane host, Component c, int ops, DropTargetListener dtl, int edge)
	{
		super(c, ops, dtl);
		this.host = host;
		this.edge = edge;
	}

	/**
	 * This is the DropTarget method that is called when
	 * dropping occurs.
	 *
	 * @param dtde The DropTargetDropEvent
	 */
	@Override
	public final synchronized void drop(DropTargetDropEvent dtde)
	{
		super.drop(dtde);
	}

	/**
	 * This is the DropTarget method that is called when
	 * dragging occurs. We override it to provide the
	 * magic that starts scrolling.
	 *
	 * @param dtde The DropTargetDragEvent
	 */
	@Override
	public final synchronized void dragOver(DropTargetDragEvent dtde)
	{
		// The user's chosen action is accepted before any scrolling, so the drag stays allowed
		// over this target.
		dtde.acceptDrag(dtde.getDropAction());

		JViewport viewport = host.getViewport();
		// Without a viewport there is nothing to scroll, but the drag has already been accepted.
		if (viewport != null)
		{
			Component view = viewport.getView();
			Point p = viewport.getViewPosition();
			int vHeight = viewport.getExtentSize().height;
			int vWidth = viewport.getExtentSize().width;
			switch (this.edge)
			{
				case 0 :
					// Clamped at 0 so scrolling up never moves past the top.
					viewport.setViewPosition(new Point(p.x, Math.max(p.y - this.margins.top, 0)));
					break;
				case 1 :
					// Clamped at view height minus visible height, the last position that shows
					// the bottom, e.g. view 500 and extent 200 stop at y = 300.
					viewport.setViewPosition(new Point(p.x, Math.min(p.y + this.margins.bottom, view.getHeight() - vHeight)));
					break;
				case 2 :
					viewport.setViewPosition(new Point(Math.max(p.x - this.margins.left, 0), p.y));
					break;
				case 3 :
					// Same clamp horizontally: the view width minus the visible width is the
					// rightmost position.
					viewport.setViewPosition(new Point(Math.min(p.x + this.margins.right, view.getWidth() - vWidth), p.y));
					break;
			}
		}
	}

	/**
	 * Same stepping and clamping as dragOver, using this instance's edge and margins.
	 */
	private void scroll()
	{
		JViewport viewport = host.getViewport();
		if (viewport == null)
			return;

		Component view = viewport.getView();
		Point p = viewport.getViewPosition();
		int vHeight = viewport.getExtentSize().height;
		int vWidth = viewport.getExtentSize().width;
		switch (edge)
		{
			case 0 :
				viewport.setViewPosition(new Point(p.x, Math.max(p.y - margins.top, 0)));
				break;
			case 1 :
				viewport.setViewPosition(new Point(p.x, Math.min(p.y + margins.bottom, view.getHeight() - vHeight)));
				break;
			case 2 :
				viewport.setViewPosition(new Point(Math.max(p.x - margins.left, 0), p.y));
				break;
			case 3 :
				viewport.setViewPosition(new Point(Math.min(p.x + margins.right, view.getWidth() - vWidth), p.y));
				break;
		}
	}
}
