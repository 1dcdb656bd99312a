package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Default-Implementierung für den {@link ImageLoader}, die die Bilddaten über
 * {@link ImageUtils} lädt.
 */
public final class DefaultImageProvider implements ImageProvider
{
  /**
   * loadImage goes through ImageUtils.loadCachedImage, whereas loadBufferedImage uses
   * ImageUtils.loadBufferedImage.
   */
  @Override
  public final Image loadImage( URL url )
  {
    return ImageUtils.loadCachedImage( url );
  }

  @Override
  public final BufferedImage loadBufferedImage( URL url )
  {
    return ImageUtils.loadBufferedImage( url );
  }

  @Override
  public final ImageIcon loadIcon( URL url )
  {
    return ImageUtils.loadIcon( url );
  }
}
