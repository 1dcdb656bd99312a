/*
 * Shared in-memory map from string keys to images, created on the first getInstance call; entries
 * are never removed.
 */
package solvato;

import java.awt.Image;
import java.util.HashMap;

public final class ImageCache 
{
    private static ImageCache instance;
    
    private HashMap images;    
    
    public static ImageCache getInstance()
    {
        if(instance==null)
        {
            instance = new ImageCache();
        }
        return instance;
    }
    
    private ImageCache()
    {
        images = new HashMap();
    }
    
    public final void putImage(String key,Image image)
    {
        images.put(key, image);
    }
    
    public final Image getImage(String key)
    {
        return (Image) images.get(key);
    }    
    
    /**
     * Tells a missing key apart from one mapped to null, which getImage cannot, since both return
     * null.
     */
    public final boolean containsImage(String key)
    {
        return images.containsKey(key);
    }
}
