/*
 * Abstracts loading a URL as Image, BufferedImage or ImageIcon, so implementations can be swapped.
 */
package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public interface ImageProvider
{
  public Image loadImage( URL url );

  public BufferedImage loadBufferedImage( URL url );

  public ImageIcon loadIcon( URL url );
}
