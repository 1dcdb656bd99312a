/*
 * A plain label that prints "paint label 2" each time it paints, so LayeredPanelDemo's console
 * output shows its repaints.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JLabel;

final class SecondLabel extends JLabel
{
	
	private LayeredPanelDemo parent;

	SecondLabel( LayeredPanelDemo parent, String text )
	{
		super( text );
	}
	
	
	@Override protected final void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		
		System.out.println( "paint label 2" );
	}
	
}
