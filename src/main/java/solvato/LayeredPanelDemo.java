/*
 * A dark panel with a counting label and a second label, wrapped in a JXLayer whose glass pane is
 * a red GlassPane and shown in an AppIconFrame. The paint overrides here and in SecondLabel print
 * to the console. That output shows when each component repaints and which clip the parent
 * receives.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

public final class LayeredPanelDemo extends JXPanel
{
	
	private AppIconFrame frame;
	
	private static void launch()
	{ new LayeredPanelDemo(); }
	
	
	public LayeredPanelDemo()
	{
		setOpaque( true );
		
		// 0x222222 sets equal red, green and blue components of 34 out of 255, a very dark gray.
		setBackground( new Color( 0x222222 ) );
		
		// Two columns 50 pixels apart, centered as a group by the push gaps.
		setLayout( new MigLayout( "", "push[]50[]push", "push[]push" ) );
		
		add( new CounterLabel( this ), "" );
		
		SecondLabel label2 = new SecondLabel( LayeredPanelDemo.this, "Label 2" );
		
		label2.setForeground( Color.white );
		
		add( label2, "" );
		
		
		JXLayer layer = new JXLayer( this );
		
		JPanel glassPane = new GlassPane( this );
		
		glassPane.setOpaque( true );
		
		glassPane.setBackground( Color.red );
		
		// GlassPane ignores requested sizes and always stays 500 by 300 pixels, so only its
		// position is set here.
		glassPane.setLocation( 0, 500 );
		
		layer.setGlassPane( glassPane );
		
		
		frame = new AppIconFrame( "Test" );
		
		frame.setSize( 800, 600 );
		
		frame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		
		frame.add( layer );
		
		frame.setLocationRelativeTo( null );
		
		frame.setVisible( true );
		
	}
	
	
	@Override protected final void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		
		System.out.println( "paint parent" );
		// The printed clip shows how much of the panel each repaint covers.
		System.out.println( "g.getClip() = " + g.getClip() );
	}
	
}
