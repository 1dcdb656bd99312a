/*
 * Opens an empty frame and hands a JPEG from a fixed local path to ImageEditorDialog.edit. It then
 * writes a copy of the returned image to test.png in the working directory and exits.
 */
package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class ImageWriteTest
{
	private AppIconFrame frame;
	
	private static void run()
	{ new ImageWriteTest(); }
	
	
	public ImageWriteTest()
	{
		frame = new AppIconFrame( "Test" );
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
		
		URL url = null;
		
		try
		{ url = new File( "/Users/demo/Desktop/demo-portrait.jpg" ).toURL(); }
		
		catch ( MalformedURLException e ) { e.printStackTrace(); }
		
		ImageData imgData = new ImageData( new ImageIcon( "/Users/demo/Desktop/demo-portrait.jpg" ).getImage(), null, 1.0, url );
		ImageData choice = ImageEditorDialog.edit( imgData );
		
		System.out.println( "choice = " + choice.image );
		
		
		try
		{
			File file = new File( "test.png" );
			
			// Removes any earlier test.png first; delete just returns false when there is no such
			// file.
			file.delete();
			
			ImageIO.write( ImageUtils.copyImage( choice.image ), "png", file );
		}
		
		catch( Exception ex )
		{ ex.printStackTrace(); }
		
		// Ends the JVM once the file is written or the error is printed, which also closes the
		// frame.
		System.exit( 0 );
	}
}
