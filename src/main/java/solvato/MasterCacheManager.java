/*
 * Packs every image in a directory side by side into one PNG and records each file's rectangle in
 * an XML index, so that single images can later be cut back out of it. initialize must come first,
 * since build and load refuse to run before it. buildMasterCache writes the PNG and index that
 * loadMasterCache reads back, and getCachedSubimage returns null until a load has produced an
 * index.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public final class MasterCacheManager
{
  private File imageFile = null;
  /**
   * A relative path, so the index lives in the working directory rather than beside the master
   * image.
   */
  private File indexFile = new File( "mastercache.xml" );//$NON-NLS-1$
  private static MasterCacheManager instance = null;
  private boolean initialized = false;
  private File directory;
  private BufferedImage masterImage;
  private Logger logger = Logger.getLogger( this.getClass().getName() );
  private MasterImageCache index;

  private boolean isInitialized()
  {
    if( !initialized )
    {
      System.out.print( "MasterCacheManager is not initialized! Please initialize before using it." );//$NON-NLS-1$
      return false;
    }
    return true;
  }
  /**
   * Singleton method.
   */
  private static synchronized MasterCacheManager getInstance()
  {
    if( instance == null )
    {
      instance = new MasterCacheManager();
    }
    return instance;
  }
  /**
   * Initialize object, set up master cache image file in
   * the given directory.
   */
  private void initialize( File directory )
  {
    initialized = true;
    imageFile = new File( directory.getAbsoluteFile() + File.separator + "masterimagecache.png" ); //$NON-NLS-1$
  }
  /**
   * Build the master cache from images in given directory.
   * 
   * @param directory the directory holding the images
   * @return FALSE if the manager is not initialized, otherwise TRUE
   */
  private boolean buildMasterCache( File directory )
  {
    if( !isInitialized() )
    {
      return false;
    }
    // Calculate stuff, create new BufferedImage (master image)
    int w = 0;
    BufferedImage image;
    int h = 0;
    // The directory must exist and be readable; otherwise listFiles gives null and files.length
    // throws.
    File[] files = directory.listFiles();
    MasterImageCache all = new MasterImageCache( "Cache" + System.currentTimeMillis() );//$NON-NLS-1$
    CaptureStatus cs = new CaptureStatus( true );
    cs.start( "\nLoading " + files.length + " images..." );
    for( File file : files )
    {
      // Skipping the previous master image keeps a rebuild from packing it into the new one.
      if( file.getAbsoluteFile().equals( imageFile ) )
      {
        continue;
      }
      URL url;
      try
      {
        url = file.toURL();
        image = ImageUtils.loadCachedImage( url );
        int tw = image.getWidth();
        int th = image.getHeight();
        // Images sit in one row, so widths add up and height is the tallest: 40x20 and 30x50 give
        // a 70x50 master.
        w += tw;
        h = Math.max( h, th );
        all.put( file, new CachedImage( file, image ) );
      }
      catch( MalformedURLException e1 )
      {
        e1.printStackTrace();
      }
    }
    cs.finish( "finished" );//$NON-NLS-1$
    cs.start( "\nPacking to one image..." );//$NON-NLS-1$
    System.out.println( "width = " + w );
    System.out.println( "height = " + h );
    // ARGB keeps the area below shorter images transparent; with no images, w or h is 0 and this
    // constructor throws.
    image = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
    Graphics2D g = image.createGraphics();
    int offset = 0;
    // Walks the same array as the loading pass, finding each entry again by its File key.
    for( File file : files )
    {
      if( file.getAbsoluteFile().equals( imageFile ) )
      {
        continue;
      }
      CachedImage ci = all.get( file );
      BufferedImage i = ci.image;
      g.drawImage( i, null, offset, 0 );
      // Continuing the example, the second image gets bounds (40, 0, 30, 50); y is always 0.
      ci.bounds = new Rectangle( offset, 0, i.getWidth(), i.getHeight() );
      offset += i.getWidth();
      // Only bounds remain for the index; the image field is transient, so XStream would skip it
      // anyway.
      ci.image = null;
    }//for
    g.dispose();
    try
    {
      ImageIO.write( image, "png", imageFile );
    }
    catch( IOException e )
    {
      e.printStackTrace();
    }
    cs.finish( ">" );//$NON-NLS-1$
    image.flush();
    all.save( indexFile );
    return true;
  }//buildMasterCache

  private boolean loadMasterCache()
  {
    if( !isInitialized() )
    {
      return false;
    }
    // load gives null on any read error, and a null index makes getCachedSubimage return null.
    index = MasterImageCache.load( indexFile );
    try
    {
      masterImage = ImageUtils.loadCachedImage( imageFile.toURL() );
    }
    catch( MalformedURLException e )
    {
      logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
      return false;
    }
    return true;
  }//loadMasterCache

  private BufferedImage getCachedSubimage( File f )
  {
    if( index == null )
    {
      logger.warning( "MasterImageCache not loaded!" ); //$NON-NLS-1$
      return null;
    }
    if( f == null )
    {
      logger.warning( "File is null" ); //$NON-NLS-1$
      return null;
    }
    CachedImage ci = index.get( f );
    if( ci != null )
    {
      // getSubimage shares the master's pixel data, so drawing into the result changes
      // masterImage.
      return masterImage.getSubimage( ci.bounds.x, ci.bounds.y, ci.bounds.width, ci.bounds.height );
    }
    else
    {
      logger.warning( String.format( "Image %s not in master cache!", f ) ); //$NON-NLS-1$
    }
    // not found:
    return null;
  }//getCachedSubimage
}
