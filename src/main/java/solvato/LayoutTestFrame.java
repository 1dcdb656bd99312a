/*
 * A frame with a BusyIconButton in the center cell of a three-by-three TableLayout; each click
 * toggles the button's busy state through ToggleListener.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.UIManager;

import org.jdesktop.swingx.JXFrame;

public final class LayoutTestFrame extends JXFrame
{

	private static void launch()
	{
		try
		{ UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() ); }
		
		catch ( Exception e )
		{ e.printStackTrace(); }
		
		new LayoutTestFrame();
	}
	
	
	public LayoutTestFrame()
	{
		setDefaultCloseOperation( JXFrame.EXIT_ON_CLOSE );
		
		setSize( 600, 400 );
		
		setLayout( null );
		
		setLocationRelativeTo( null );
		
		// In TableLayout, -1 means fill and -2 means preferred size. The middle row and column
		// therefore take the button's size, and the outer ones share the rest. For example, with
		// about 600 pixels of width and a 100-pixel button, each outer column gets about 250.
		double[][] sz = { { -1, -2, -1 }, { -1, -2, -1 } };
		
		this.setLayout( new TableLayout( sz ) );
		
		BusyIconButton button = new BusyIconButton( "Connect" );
		
		button.addActionListener( new ToggleListener( LayoutTestFrame.this, button ) );
		
		// "1,1" places the button in column 1, row 1, which is the middle cell.
		this.add( button, "1,1" );
		
		
		setVisible( true );
	}
	
	/**
	 * Builds the same grid and button as the constructor does.
	 */
	private void initLayout()
	{
		double[][] sz = { { -1, -2, -1 }, { -1, -2, -1 } };
		
		this.setLayout( new TableLayout( sz ) );
		
		BusyIconButton button = new BusyIconButton( "Connect" );
		
		button.addActionListener( new ToggleListener( LayoutTestFrame.this, button ) );
		
		this.add( button, "1,1" );
	}
	
	
}
