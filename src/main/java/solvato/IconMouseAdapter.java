/*
 * Mouse listener that splits events on a button between its icon area and the rest. A click on the
 * icon, or any click when there is no delegate, goes to onIconClick. Other events outside the icon
 * go to the standard BasicButtonListener, so pressing on the icon never arms the button. Mouse
 * moves also turn the icon's highlight on or off.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicButtonListener;

final class IconMouseAdapter extends MouseAdapter {

	private BasicButtonListener delegate;
	private IconToggleButtonUI owner;
	
	IconMouseAdapter(IconToggleButtonUI owner,BasicButtonListener delegate){
		this.owner=owner;
		this.delegate=delegate;
	}
	
	public final void mouseClicked(MouseEvent e)
	{
		if (this.owner.isOverIcon(e.getPoint()) || delegate==null)
			this.owner.onIconClick();
		else
			delegate.mouseClicked(e);
	}

	public final void mousePressed(MouseEvent e)
	{
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null)
			delegate.mousePressed(e);
	}
	public final void mouseReleased(MouseEvent e)
	{
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null)
			delegate.mouseReleased(e);
	}

	public final void mouseEntered(MouseEvent e)
	{
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null)
			delegate.mouseEntered(e);
	}
	public final void mouseExited(MouseEvent e)
	{
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null)
			delegate.mouseExited(e);
	}

	public final void mouseDragged(MouseEvent e)
	{
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null)
			delegate.mouseDragged(e);
	}

	public final void mouseMoved(MouseEvent e)
	{
		// Moving over the icon, or any move without a delegate, highlights the icon. Moving
		// elsewhere clears the highlight and lets the delegate handle rollover.
		if (!this.owner.isOverIcon(e.getPoint()) && delegate!=null){
			this.owner.repaintIcon(false);
			delegate.mouseMoved(e);
		}
		else this.owner.repaintIcon(true);
	}

}
