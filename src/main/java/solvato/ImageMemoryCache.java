/*
 * Keeps images in one process-wide map keyed by string, created lazily on the first getInstance
 * call; put replaces any entry for the same key and always reports true, and get returns null for
 * a null or unknown key.
 */
package solvato;

import java.awt.image.BufferedImage;
import java.util.HashMap;

public final class ImageMemoryCache
{
  private static ImageMemoryCache instance;
  private HashMap cache = new HashMap();

  public static ImageMemoryCache getInstance()
  {
    if( instance == null )
    {
      instance = new ImageMemoryCache();
    }
    return instance;
  }

  private ImageMemoryCache()
  {
  }

  public final boolean put( String cacheKey, BufferedImage image )
  {
    cache.put( cacheKey, image );
    return true;
  }

  public final BufferedImage get( String cacheKey )
  {
    if( cacheKey == null )
    {
      return null;
    }
    BufferedImage image = (BufferedImage)cache.get( cacheKey );
    return image;
  }

  private boolean contains( String cacheKey )
  {
    return cache.containsKey( cacheKey );
  }
}
