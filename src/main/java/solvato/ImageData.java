/*
 * Mutable holder for an image, its location, scale and source URL, passed to and returned by the
 * image editor. copy and clone share the same Image, Point2D and URL references, so mutating the
 * copy's location object also changes the original's.
 */
package solvato;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.net.URL;

public final class ImageData
{

  public Image image;

  public Point2D location;

  public double scale = 1.0d;

  public URL url;

  public ImageData(final Image image,
                   final Point2D location,
                   final double scale,
                   final URL url)
  {
    this.image = image;
    this.location = location;
    this.scale = scale;
    this.url = url;
  }

  public ImageData copy()
  {
    return new ImageData(image, location, scale, url);
  }

  @Override
  public Object clone()
  {
    return copy();
  }

}

// vim: foldmethod=syntax
