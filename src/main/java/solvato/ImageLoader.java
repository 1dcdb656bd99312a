package solvato;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Static facade: loads go through a replaceable provider, while the cache helpers map URLs to
 * memory-cache keys and to PNG paths in the cache directory.
 */
public class ImageLoader
{
  private static Logger logger = Logger.getLogger( ImageLoader.class.getName() );
  /**
   * A relative path such as this default is resolved against the process working directory each
   * time the directory is used.
   */
  private static String cacheDir = "data/cache/skins";
  private static ImageProvider provider = new DefaultImageProvider();

  private static ImageProvider getProvider()
  {
    return provider;
  }

  /**
   * Affects every later load through this class, including the icons loaded in
   * ImageToggleButtonUI3.installDefaults.
   */
  public static void setProvider( ImageProvider provider )
  {
    ImageLoader.provider = provider;
  }

  /**
   * Sucht im Cache-Verzeichnis die Datei mit dem übergebenen absoluten Pfad und lädt sie.
   *
   * @param imageDiff Absoluter Pfad der gesuchten Datei.
   * @return Das geladene Bild oder NULL, wenn keine passende Datei gefunden wurde.
   */
  public static BufferedImage loadCachedFile( String imageDiff )
  {
    // Matches full absolute paths, so imageDiff must be in the form built by toCacheFilePath or
    // getSizedCachePath; only the first match is loaded, and a malformed URL leaves the result
    // null.
    File cache = getCacheDir();
    BufferedImage tmpImage = null;
    File[] files = cache.listFiles();
    File selectedFile = null;
    for( File file : files )
    {
      String filePath = file.getAbsolutePath();
      if( !filePath.equals( imageDiff ) )
      {
        continue;
      }
      URL url;
      try
      {
        url = file.toURL();
        tmpImage = ImageUtils.loadCachedImage( url );
      }
      catch( MalformedURLException e )
      {
        logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
      }
      break;
    }
    return tmpImage;
  }
  /**
   * Erzeugt und liefert das Cache-Verzeichnis, falls es noch nicht existiert.
   *
   * @return File Das Cache-Verzeichnis.
   */
  private static File getCacheDir()
  {
    // Creates the directory on demand, so every caller of the path helpers may create it.
    File file = new File( cacheDir );
    if( !file.exists() )
    {
      file.mkdirs();
    }
    return file;
  }

  public static void setCacheDir( String cacheDir )
  {
    ImageLoader.cacheDir = cacheDir;
  }

  private static BufferedImage getMemoryCachedImage( String filename )
  {
    ImageMemoryCache cache = ImageMemoryCache.getInstance();
    BufferedImage image = cache.get( filename );
    return image;
  }

  public static BufferedImage getImageByUrl( URL url )
  {
    // Memory-cache keys are the URL's external form, so two URLs spelling the same file
    // differently give separate entries.
    String cacheKey = toCacheKey( url );
    ImageMemoryCache cache = ImageMemoryCache.getInstance();
    BufferedImage bfImage = cache.get( cacheKey );
    return bfImage;
  }

  private static String toCacheKey( URL url )
  {
    if( url == null )
    {
      return null;
    }
    String key = url.toExternalForm();
    return key;
  }

  /**
   * Maps a URL to a PNG path in the cache directory: ".../skins/play.svg" becomes
   * "<cacheDir>/play.png". The replace affects every occurrence of the extension text, so
   * "svgicon.svg" becomes "pngicon.png".
   */
  private static String toCacheFilePath( URL url )
  {
    if( url == null )
    {
      return null;
    }
    File cacheDir = getCacheDir();
    File file = new File( url.getFile() );
    String fileName = file.getName();
    String oldExt = FileUtils2.getExtension( fileName );
    String newFileName = fileName.replace( oldExt, "png" );
    file = new File( cacheDir.getAbsolutePath() + File.separator + newFileName );
    String key = file.getAbsolutePath();
    return key;
  }

  /**
   * Looks up a scaled {@link BufferedImage} corresponding to
   * a given URL and size in the memory cache.
   * 
   * @param url The URL of the original image.
   * @param size The size of the scaled image.
   * @return The {@link BufferedImage} if found, otherwise NULL.
   */
  private static BufferedImage getSizedImage( URL url, Dimension size )
  {
    String key = getSizedCachePath( url, size );
    BufferedImage image = ImageMemoryCache.getInstance().get( key );
    return image;
  }

  /**
   * Same mapping with the size prefixed: play.svg at 32x16 gives "<cacheDir>/32_16_play.png". A
   * null URL or size gives null, which the memory cache treats as a miss.
   */
  public static String getSizedCachePath( URL url, Dimension size )
  {
    if( url == null || size == null )
    {
      return null;
    }
    File cacheDir = getCacheDir();
    File file = new File( url.getFile() );
    String name = file.getName();
    String nameSized = size.width + "_" + size.height + "_" + name;
    String oldExt = FileUtils2.getExtension( nameSized );
    String newFileName = nameSized.replace( oldExt, "png" );
    file = new File( cacheDir.getAbsolutePath() + File.separator + newFileName );
    String key = file.getAbsolutePath();
    return key;
  }

  /**
   * Schreibt eine BufferedImage als PNG auf die Festplatte.
   * 
   * @param fileName Zieldateiname.
   * @param image die zu schreibende BufferedImage.
   * @return TRUE wenn die Datei erfolgreich geschrieben wurde.
   */
  public static boolean writePng( String fileName, BufferedImage image )
  {
    // Returns false only when ImageIO throws; the exception is logged, not propagated.
    boolean success = false;
    try
    {
      ImageIO.write( image, "png", new File( fileName ) );
      success = true;
    }
    catch( IOException e )
    {
      logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
    }
    return success;
  }

  /**
   * Schreibt eine skalierte BufferedImage als PNG in das Cache-Verzeichnis.
   * 
   * @param url URL des Originalbildes.
   * @param image die zu schreibende BufferedImage.
   * @param scale der Skalierungsfaktor, der dem Dateinamen vorangestellt wird.
   * @return TRUE wenn die Datei erfolgreich geschrieben wurde.
   */
  @SuppressWarnings( "unused" )
  private static boolean writeScaledPng( URL url, BufferedImage image, double scale )
  {
    // The scale is printed with Java's double formatting, so a scale of 1 yields the prefix
    // "1.0_".
    boolean success = false;
    File file = new File( url.getFile() );
    String name = file.getName();
    String nameScaled = scale + "_" + name;
    String oldExt = FileUtils2.getExtension( nameScaled );
    String newFileName = nameScaled.replace( oldExt, "png" );
    file = new File( getCacheDir().getAbsoluteFile() + File.separator + newFileName );
    try
    {
      ImageIO.write( image, "png", file );
      success = true;
    }
    catch( IOException e )
    {
      logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
    }
    return success;
  }

  /**
   * Uses the same key form as getImageByUrl, so the two pair up; putMemoryImage instead keys by a
   * raw path string.
   */
  public static boolean putCachedImage( URL url, BufferedImage image )
  {
    String key = toCacheKey( url );
    return ImageMemoryCache.getInstance().put( key, image );
  }

  private static boolean putMemoryImage( String filePath, BufferedImage image )
  {
    return ImageMemoryCache.getInstance().put( filePath, image );
  }

  public static BufferedImage loadBufferedImage( URL url )
  {
    return provider.loadBufferedImage( url );
  }

  public static Image loadImage( URL url )
  {
    return provider.loadImage( url );
  }

  public static ImageIcon loadIcon( URL url )
  {
    return provider.loadIcon( url );
  }
}
