/*
 * Timer callback that increments its counter and shows the new value on the given label, so the
 * first tick displays "No: 1" and the second "No: 2".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CounterListener implements ActionListener
{
	private LayeredPanelDemo parent;
	
	private int count;
	
	private CounterLabel label;
	
	CounterListener( CounterLabel label, LayeredPanelDemo parent )
	{
		this.label = label;
		
		count = 0;
	}
	
	public final void actionPerformed( ActionEvent e )
	{
		count++;
		
		label.setText( "No: " + count );
	}
	
}
