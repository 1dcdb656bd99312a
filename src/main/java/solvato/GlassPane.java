package solvato;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A panel whose setSize always yields 500 by 300. Calls to setBounds are not routed through it.
 */
final class GlassPane extends JPanel
{
	
	private LayeredPanelDemo parent;
	
	private Dimension size = new Dimension( 500, 300 );

	GlassPane( LayeredPanelDemo parent )
	{
		
	}
	
	
	@Override protected final void paintComponent( Graphics g )
	{
		super.paintComponent( g );
	}


	// Ignores the requested size and always applies the fixed size
	@Override public final void setSize( int w, int h )
	{ super.setSize( size.width, size.height ); }


}
