/*
 * Lets buttons drawn inside JList cells respond to the mouse, since renderer components are only
 * painted and never receive events. Each mouse or motion event is mapped to the row under the
 * pointer, the renderer component for that row is rebuilt, and the child at the pointer is found.
 * If that child is a JButton, a copy of the event is dispatched to it and the row is repainted so
 * the button's new state shows.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Handles mouse event forwarding.<br>
 *
 */
public final class ListMouseForwarder implements MouseListener, MouseMotionListener {
    /** List we're affecting */
    private JList list;

    /**
     * Registers this forwarder as a motion listener on the list.
     */
    public ListMouseForwarder(JList list) {
        this.list = list;
        list.addMouseMotionListener(this);
    }

    /**
     * Get the component to forward the event to
     */
    private Component findComponentAt(MouseEvent e) {
        int row = list.locationToIndex(e.getPoint());
        Point pt;
        if( (pt=list.indexToLocation(row)) != null ) {
        	JComponent c=(JComponent)list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(row), row, false, false);
        	// Subtracting the row's top makes y relative to the renderer component; x is used as
        	// is, which matches only when rows start at the list's left edge.
        	return c.getComponentAt(e.getX(), e.getY()-pt.y);
        }
        return null;
    }
    
    /**
     * Find the hovered cell bounds.<br>
     * @param e MouseEvent.
     * @return Rectangle.
     */
    private Rectangle getCellBounds(MouseEvent e) {
	    int row = list.locationToIndex(e.getPoint());
	    if( row < 0 )
	    	return null;
	    Point pt = list.indexToLocation(row);
    	Component cell = list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(row), row, false, false);
    	// The repaint area is the renderer's preferred size placed at the row's origin.
    	return new Rectangle(pt.x,pt.y,((JComponent)cell).getPreferredSize().width,((JComponent)cell).getPreferredSize().height);
    }
    
    /**
     * Redispatch a given event
     * @param e MouseEvent
     */
    @Override
    public final void mouseClicked(MouseEvent e) {forwardEvent(e);}
    @Override
    public final void mousePressed(MouseEvent e) {forwardEvent(e);}
    @Override
    public final void mouseReleased(MouseEvent e) {forwardEvent(e);}
    @Override
    public final void mouseEntered(MouseEvent e) {	forwardEvent(e);}
    @Override
    public final void mouseExited(MouseEvent e) {	forwardEvent(e);}
    @Override
    public final void mouseDragged(MouseEvent e) {	forwardEvent(e);}
    @Override
    public final void mouseMoved(MouseEvent e) {	forwardEvent(e);}

    /**
     * Redispatch a given event
     * @param e MouseEvent what we're redispatching
     */
	private void forwardEvent(MouseEvent e) {
		Component c = findComponentAt(e);
		if(c == null)
			return;
		
		if(!(c instanceof JButton) )
			return;
		
		// The copy carries position 0,0, the button's own top-left corner, so the button receives
		// it as an event inside itself whatever the pointer's exact offset.
		MouseEvent newEvt = new MouseEvent( c, e.getID(), e.getWhen(), e.getModifiers(),
			0, 0, e.getClickCount(), e.isPopupTrigger(), e.getButton() );
		c.dispatchEvent(newEvt);
		Rectangle r = getCellBounds(e);
		if( r != null )
			list.repaint(r);
		else
			list.repaint();
	}
}
