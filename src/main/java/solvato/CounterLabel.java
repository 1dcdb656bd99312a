/*
 * A label that starts a repeating 500 ms Swing timer when it is constructed; on each tick,
 * CounterListener rewrites the label's text with a running count.
 */
package solvato;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.Timer;

final class CounterLabel extends JLabel
{

	private LayeredPanelDemo parent;

	CounterLabel( LayeredPanelDemo parent )
	{
		this.setText( "Hallo Test" );
		
		setBackground( Color.red );
		
		Timer timer = new Timer( 500, new CounterListener( CounterLabel.this, parent ) );
		
		timer.setRepeats( true );
		
		timer.start();
	}
	
}
