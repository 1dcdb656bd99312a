/*
 * Installs the Quaqua look and feel with only its ColorChooser and Sheet UIs included. It then
 * builds an AppIconFrame with a MacWindowLookPanel docked at the top and this panel filling the
 * rest. The Test button goes through ShowMessageListener, which shows a wrapped HTML message sheet
 * on the frame. The Test2 button goes through RunTaskListener to runLongTask, which runs a
 * three-second DelayedTaskWorker under a ProgressMessageDialog. ShowMessageListener reads the
 * frame field, which the constructor sets before the buttons exist.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;
import ch.randelshofer.quaqua.QuaquaLookAndFeel;
import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

public final class DialogTestPanel extends JPanel
{
	
	/**
	 * Package-visible so that ShowMessageListener can attach its sheet to this frame.
	 */
	AppIconFrame frame;
	
	private static void launch()
	{
		try
		{
			// Only the component UIs named in this set are taken from Quaqua.
			Set<String> includes = new HashSet<String>();
			
			includes.add( "ColorChooser" );
			
			includes.add( "Sheet" );
			
			QuaquaManager.setIncludedUIs( includes );
			
			UIManager.setLookAndFeel( new QuaquaLookAndFeel() );
		}
		
		catch( Exception ex )
		{ ex.printStackTrace(); }
		
		new DialogTestPanel();
		
	}
	
	
	public DialogTestPanel()
	{
		frame = new AppIconFrame( "Test" );
		
		// The client property asks the Mac runtime for a smaller title bar.
		frame.getRootPane().putClientProperty( "apple.awt.smallTitleBar", "true" );
		
		frame.setSize( 800, 600 );
		
		frame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		
		installContent();
		
		frame.setLocationRelativeTo( null );
		
		frame.setVisible( true );
	}
	
	
	private void installContent()
	{
		MacWindowLookPanel lookPanel = new MacWindowLookPanel( frame );
		
		// A single filling, growing cell, so the components added below take all the frame's
		// space.
		frame.getContentPane().setLayout( new MigLayout( "", "[fill,grow]", "[fill,grow]" ) );		
		
		// Docked at the top with a fixed 80-pixel height; in MigLayout, the exclamation mark makes
		// that size fixed.
		frame.getContentPane().add( lookPanel, "dock north, h 80!" );		
		frame.getContentPane().add( this, "grow" );
		
		
		setBackground( Color.white );
		
		JButton button = new JButton( "Test" );
		
		button.addActionListener( new ShowMessageListener( DialogTestPanel.this ) );
		
		JButton button2 = new JButton( "Test2" );
		
		button2.addActionListener( new RunTaskListener( DialogTestPanel.this ) );
				
		// The push gaps on every side center the buttons both horizontally and vertically.
		setLayout( new MigLayout( "", "push[]push", "push[]push" ) );
		
		add( button, "" );
		add( button2, "" );
	}
	
	
	private void showMessageSheet()
	{
		final String msg = "This is a really long message so it's neccessary to wrap the lines automatically. This is done by HTML";
		
		// The div that is 300 pixels wide makes the HTML renderer wrap the long text;
		// OptionPane.css is prepended so the message keeps the look and feel's styling.
		final String htmlMsg = String.format("<html>%s<div style=\"width: 300px;\">%s</div></html>", UIManager.getString("OptionPane.css"), msg);
		
		JSheet.showMessageSheet( frame, htmlMsg );
		
	}
	
	
	
	public final void runLongTask()
	{
		ProgressMessageDialog dialog = new ProgressMessageDialog( null, "Waiting..", "Calculating..." );
		
		dialog.setCloseWhenDone( false );
		
		dialog.setWorker( new DelayedTaskWorker( DialogTestPanel.this, dialog ) );
		
		dialog.runWorker();
	}
	
	
	private void showWaitDialog()
	{
		SwingWorker delayWorker = new DelayTaskWorker( this );
		
		WorkerProgressPanel progressPanel = new WorkerProgressPanel( delayWorker, "Waiting..", "Calculating..." );
		
		progressPanel.start();
		
		JDialog sheet;
		
		// On macOS the progress panel goes into a Quaqua JSheet attached to the frame; elsewhere
		// it goes into a plain JDialog owned by the frame.
		if ( OperatingSystem.isMac() ) sheet = new JSheet( frame );
		
		else sheet = new JDialog( frame );
		
		sheet.add( progressPanel );
		
		sheet.pack();
		
		sheet.setLocationRelativeTo( null );
		
		sheet.setVisible( true );
		
	}
	
	
}
