/*
 * Sets the Windows look and feel and then shows an AppIconFrame holding a single
 * ImagePreviewPanel. The panel is fixed at 70 by 70 pixels and fed an ImageData built from a JPEG
 * under _stuff. If the look and feel is unsupported, the exception is printed and the default look
 * and feel stays.
 */
package solvato;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.miginfocom.swing.MigLayout;

public final class ImageChooserDemo extends JPanel
{
	
	private AppIconFrame testFrame;
	
	private static void launch()
	{
		try
		{ UIManager.setLookAndFeel( new WindowsLookAndFeel() ); }
		
		catch( UnsupportedLookAndFeelException ex )
		{ ex.printStackTrace(); }
		
		new ImageChooserDemo();
	}
	
	public ImageChooserDemo()
	{
		testFrame = new AppIconFrame( "Test ImageChooser" );
		
		testFrame.setSize( 800, 600 );
		testFrame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		
		
		buildImagePanel();
		
		
		testFrame.add( this );
		
		testFrame.setLocationRelativeTo( null );
		
		testFrame.setVisible( true );
	}
	
	
	private void buildImagePanel()
	{
		ImagePreviewPanel imagePreview = new ImagePreviewPanel();
		
		URL url = null;
		
		try
		{ url = new File( "_stuff/frau-osteuropa.jpg" ).toURL(); }
		
		
		catch ( MalformedURLException e ) { e.printStackTrace(); }
		
		
		imagePreview.setImageData( new ImageData( null, null, 1, url ) );
		
		// "push[]push" centers the one column; "[]push[]" keeps the first row at the top with the
		// free space below it.
		setLayout( new MigLayout( "", "push[]push", "[]push[]" ) );
		
		// "w 70!" and "h 70!" fix both the width and the height at 70 pixels.
		add( imagePreview, "w 70!, h 70!" );
	}
	
}
