/*
 * Renders a system-provided image at 14 by 14 pixels with reduced opacity and writes the result as
 * a PNG file under res/pics.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public final class CloseIconGenerator
{
	
	private static void generateCloseIcon()
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		Image image = toolkit.getImage( "NSImage://NSStopProgressFreestandingTemplate" );
		
		Image scaled = image.getScaledInstance( 14, 14, Image.SCALE_SMOOTH );
		
		// getWidth(null) returns -1 while the scaled image's width is not yet known, so the
		// printed value shows whether scaling has already happened.
		System.out.println( "scaled.getWidth(null) = " + scaled.getWidth(null) );
		
		Image mainImage = new BufferedImage( 14, 14, BufferedImage.TYPE_INT_ARGB );
		
		Graphics2D g = (Graphics2D)mainImage.getGraphics();
		
		// The SRC rule with alpha 0.27 replaces destination pixels with the source at 27 percent
		// opacity, so a fully opaque source pixel ends with alpha about 69 of 255.
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC, .27f ) );
		
		g.drawImage( scaled, 0, 0, null );
		
		g.dispose();
		
		// Any write failure, such as a missing res/pics directory, is only printed.
		try
		{ ImageIO.write( (BufferedImage)mainImage, "png", new File( "res/pics/icon-close.png" ) ); }
		
		catch( Exception ex )
		{ ex.printStackTrace(); }
	}
	
	
}
