/*
 * Maps source files to CachedImage entries and stores the whole map as XML through XStream,
 * reading it back the same way. save and load each configure a fresh XStream through one helper,
 * so written files stay readable; load returns null on any failure instead of throwing.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MasterImageCache
{
  /**
   * Raw map from File to CachedImage; get casts each value, which put's signature keeps valid.
   */
  private HashMap entries;
  private String name;
  private static Logger logger = Logger.getLogger( MasterImageCache.class.getName() );

  public MasterImageCache( String name )
  {
    this.name = name;
    entries = new HashMap();
  }

  public final void put( File file, CachedImage image )
  {
    entries.put( file, image );
  }

  private HashMap getEntries()
  {
    return entries;
  }

  private void setEntries( HashMap entries )
  {
    this.entries = entries;
  }

  private String getName()
  {
    return name;
  }

  private void setName( String name )
  {
    this.name = name;
  }

  public final CachedImage get( File file )
  {
    return (CachedImage)entries.get( file );
  }

  public final boolean save( File outputFile )
  {
    XStream xstream = createXStream();
    try
    {
      System.out.println( "file = " + outputFile ); //$NON-NLS-1$
      // Serializes this instance; the transient fields of each CachedImage are left out, so the
      // XML holds file keys and bounds.
      xstream.toXML( MasterImageCache.this, new FileOutputStream( outputFile ) );
    }
    catch( FileNotFoundException e )
    {
      e.printStackTrace();
      // Only failing to open the output file returns false.
      return false;
    }
    return true;
  }

  public static MasterImageCache load( File inputFile )
  {
    XStream xstream = createXStream();
    FileInputStream fis = null;
    MasterImageCache mic = null;
    try
    {
      fis = new FileInputStream( inputFile );
      // A different root type fails this cast, and the broad catch turns that into a null result
      // too.
      mic = (MasterImageCache)xstream.fromXML( fis );
    }
    catch( Exception e )
    {
      logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
    }
    finally
    {
      if( fis != null )
      {
        try
        {
          fis.close();
        }
        catch( IOException e )
        {
          logger.log( Level.WARNING, "", e ); //$NON-NLS-1$
        }
      }
    }
    return mic;
  }//load

  private static XStream createXStream()
  {
    XStream xstream = new XStream();
    // Changing an alias here leaves files written under the old name unmapped to these classes.
    xstream.alias( "image", CachedImage.class );//$NON-NLS-1$
    xstream.alias( "masterimagecache", MasterImageCache.class );//$NON-NLS-1$
    // Rectangle coordinates become attributes of the bounds element instead of child elements.
    xstream.useAttributeFor( Rectangle.class, "x" );//$NON-NLS-1$
    xstream.useAttributeFor( Rectangle.class, "y" );//$NON-NLS-1$
    xstream.useAttributeFor( Rectangle.class, "width" );//$NON-NLS-1$
    xstream.useAttributeFor( Rectangle.class, "height" );//$NON-NLS-1$
    return xstream;
  }//createXStream
}//MasterImageCache
