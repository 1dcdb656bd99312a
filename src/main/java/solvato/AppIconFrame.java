package solvato;

import java.awt.GraphicsConfiguration;
import java.net.URL;
import java.util.ArrayList;

/**
 * Frame that gives the window system every bundled app icon size from 16 to 512 px.
 */
public class AppIconFrame
  extends BaseFrame
{
  public AppIconFrame()
  {
    initFrame();
  }
  
  public AppIconFrame(String paramString)
  {
    super(paramString);
    initFrame();
  }
  
  public AppIconFrame(GraphicsConfiguration paramGraphicsConfiguration)
  {
    super(paramGraphicsConfiguration);
    initFrame();
  }
  
  public AppIconFrame(String paramString, GraphicsConfiguration paramGraphicsConfiguration)
  {
    super(paramString, paramGraphicsConfiguration);
    
    initFrame();
  }
  
  /**
   * Also runs from the BaseFrame constructor, which calls this override, so each constructor sets
   * the full list twice. Missing resources are skipped; if none are found the list is empty.
   */
  protected void initFrame()
  {
    ArrayList localArrayList = new ArrayList();
    
    URL localURL3 = getClass().getResource("/res/pics/icon/app_icon_16x16.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    localURL3 = getClass().getResource("/res/pics/icon/app_icon_32x32.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    localURL3 = getClass().getResource("/res/pics/icon/app_icon_64x64.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    localURL3 = getClass().getResource("/res/pics/icon/app_icon_128x128.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    localURL3 = getClass().getResource("/res/pics/icon/app_icon_256x256.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    localURL3 = getClass().getResource("/res/pics/icon/app_icon_512x512.png");
    if (localURL3 != null) {
      localArrayList.add(loadImage(localURL3));
    }
    // The window system picks the size that best fits each place the icon appears.
    setIconImages(localArrayList);
  }
}
