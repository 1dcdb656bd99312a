/*
 * Forwards each mouse press, as a point, to the owner's mixer, which does any hit testing in
 * handleMousePress.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelMouseAdapter extends MouseAdapter 
{
	private MasterEqMenuButton owner;
	
	PanelMouseAdapter(MasterEqMenuButton owner)
	{
		super();
		this.owner = owner;
	}
	
    @Override
    public final void mousePressed(MouseEvent mouseevent)
    { 
        owner.mixer.handleMousePress(mouseevent.getPoint());
    }
    
}
