/*
 * Installs Quaqua with only its ColorChooser and Sheet UIs included, then shows a frame with two
 * MultiFireButtons. The JDialog button opens a DemoDialog through DialogButtonListener, and the
 * JSheet button opens a SheetDialog2 through SheetButtonListener. Both listeners receive this
 * frame as the owner of what they open.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class LookAndFeelFrame extends JFrame
{
	
	private static void launch()
	{
		try
		{
			Set<String> includes = new HashSet<String>();
			
			includes.add( "ColorChooser" );
			includes.add( "Sheet" );
			
			QuaquaManager.setIncludedUIs( includes );
			
			// The look and feel is loaded by class name; any failure is printed and the default
			// look and feel stays.
			UIManager.setLookAndFeel( "ch.randelshofer.quaqua.QuaquaLookAndFeel" );
		}
		
		catch( Exception ex )
		{ ex.printStackTrace(); }
		
		new LookAndFeelFrame();
	}
	
	
	public LookAndFeelFrame()
	{
		setSize( 800, 600 );
		
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		
		
		MultiFireButton button = new MultiFireButton( "JDialog" );
		
		ActionListener listener = new DialogButtonListener( LookAndFeelFrame.this );
		
		button.addActionListener( listener );
		
		
		MultiFireButton button2 = new MultiFireButton( "JSheet" );
		
		listener = new SheetButtonListener( LookAndFeelFrame.this );
		
		button2.addActionListener( listener );
		
		
		// A MigLayout without constraints puts the two buttons side by side in one row.
		this.setLayout( new MigLayout() );
		
		this.add( button );
		this.add( button2 );
		
		setVisible( true );
	}
}
