/*
 * Supplies default window dimensions and a cache directory; a lazily created shared instance
 * exists, but every value comes from static methods.
 */
package solvato;

import java.awt.Dimension;
import java.io.File;

public final class AppDefaults 
{   
    private static int DEFAULT_WIDTH = 1024;
    
    private static AppDefaults instance;

    public static synchronized AppDefaults getInstance() 
    {
        if(instance == null)
        {
            instance = new AppDefaults();
        }
        return instance;
    }
    
    public static int getDefaultHeight()
    {
        // Multiplying before dividing keeps full precision: 1024 * 3 / 4 = 768, giving a 1024x768
        // default size.
        int DEFAULT_HEIGHT = (DEFAULT_WIDTH * 3) / 4;
        
        return DEFAULT_HEIGHT;
    }
    
    public static Dimension getDefaultSize()
    {
        return new Dimension(DEFAULT_WIDTH,getDefaultHeight());
    }
    
    /**
     * Returns the cache directory, creating it if needed.
     */
    public static File getCacheDir() 
    {
        // Relative path, resolved against the working directory; the result of mkdirs is not
        // checked.
        File dir = new File("data/cache");
        if(!dir.exists()) dir.mkdirs();
        
        return dir;
    }
    
}
