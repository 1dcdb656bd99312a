/*
 * Holds a loaded image, its source file and its bounds within a packed master image.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

public class CachedImage
{
  private transient File sourceFile;
  public transient BufferedImage image;
  public Rectangle bounds;

  public CachedImage( File sourceFile, BufferedImage image )
  {
    this.sourceFile = sourceFile;
    this.image = image;
  }
}
