/*
 * Shows a yellow AWT Canvas inside an AppIconFrame, wrapped in a JXLayer that a CaptureOverlay is
 * created for, with all setup done in the constructor.
 */
package solvato;

import java.awt.Canvas;
import java.awt.Color;

import org.jdesktop.jxlayer.JXLayer;

public final class CanvasDemo extends Canvas
{
	private AppIconFrame frame;
	
	private static void run()
	{ new CanvasDemo(); }
	
	public CanvasDemo()
	{
		this.setBackground( Color.yellow );
		
		frame = new AppIconFrame( "Test" );
		
		frame.setSize( 800, 600 );
		
		frame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		
		JXLayer layer = new JXLayer( this );
		
		new CaptureOverlay( layer );
		
		frame.add( layer );
		
		frame.setLocationRelativeTo( null );
		
		frame.setVisible( true );
	}

}
