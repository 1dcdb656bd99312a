/*
 * Flips the button's busy state on every action, so clicks alternate between busy and idle; only
 * the button is stored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener
{
	
	private LayoutTestFrame frame;
	
	private BusyIconButton button;
	
	ToggleListener( LayoutTestFrame frame, BusyIconButton button )
	{
		this.button = button;
	}
	
	public final void actionPerformed( ActionEvent e )
	{
		button.setBusy( !button.isBusy() );
		
	}
	
}
