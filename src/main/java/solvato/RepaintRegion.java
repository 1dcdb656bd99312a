/*
 * Holds a component and a rectangle to repaint, with equality on all five fields. When the
 * component sits inside a CellRendererPane, the constructor moves the region to the pane's parent
 * and converts the coordinates into that component's space. The hash is computed once from the
 * final x, y and the component's hash.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;

import javax.swing.CellRendererPane;
import javax.swing.SwingUtilities;

final class RepaintRegion
{
	public Component component;
	public int x;
	public int y;
	public int width;
	public int height;
	
	private int hash;
	private BusyIcon2 owner;

	public RepaintRegion( BusyIcon2 _owner, Component c, int _x, int _y, int w, int h)
    {
		Component targetComponent = resolveTarget( c );
        if( targetComponent != c )
        {
			Point p = SwingUtilities.convertPoint( c, _x, _y, targetComponent );
            _x = p.x;
            _y = p.y;
            c = targetComponent;
        }
        component = c;
        x = _x;
        y = _y;
        width = w;
        height = h;
        hash = ( ( String.valueOf( _x ) + "," + _y + ":" + c.hashCode() ).hashCode() );
    }

	/**
	 * Recurses while a CellRendererPane ancestor exists, moving to that pane's parent each time;
	 * it stops when there is no such ancestor or the pane has no parent.
	 */
	private Component resolveTarget( Component c )
    {
		Component ancestor;
        if( ( ancestor = SwingUtilities.getAncestorOfClass( CellRendererPane.class, c ) ) != null)
            if( ancestor != c && ancestor.getParent() != null )
                c = resolveTarget( ancestor.getParent() );
        return c;
    }

	public final void repaint()
    {
		// Asks for the repaint within 65 ms.
		component.repaint( 65, x, y, width, height );
    }

	@Override
	public final boolean equals( Object other )
    {
        if( other instanceof RepaintRegion ) {
			RepaintRegion setA;
            if( 
            						( setA = ( RepaintRegion ) other ).component == component && setA.x == x &&
                           setA.y == y && setA.width == width && setA.height == height )
                return true;
        }
        return false;
    }

	@Override
	public final int hashCode()
    {
        return hash;
    }

	@Override
	public final String toString()
    {
        return "Repaint(" + component.getClass().getName() + "@" + x + "," + y + " " + width + "x" + height + ")";
    }
}
