/*
 * Frame that sets its window icons to every bundled application icon size found on the classpath,
 * from 16 to 512 pixels. BaseFrame's constructors call the overridable initFrame, so this version
 * runs from the superclass constructor and again from each constructor here, building the icon
 * list twice per frame.
 */
package solvato;

import java.awt.GraphicsConfiguration;
import java.net.URL;
import java.util.ArrayList;

public class AppIconFrame
  extends BaseFrame
{
  public AppIconFrame()
  {
    initFrame();
  }
  
  public AppIconFrame(String title)
  {
    super(title);
    initFrame();
  }
  
  public AppIconFrame(GraphicsConfiguration config)
  {
    super(config);
    initFrame();
  }
  
  public AppIconFrame(String title, GraphicsConfiguration config)
  {
    super(title, config);
    
    initFrame();
  }
  
  protected void initFrame()
  {
    // Missing resources are skipped, so the list can be shorter or even empty.
    ArrayList icons = new ArrayList();
    
    URL url = getClass().getResource("/res/pics/icon/app_icon_16x16.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    url = getClass().getResource("/res/pics/icon/app_icon_32x32.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    url = getClass().getResource("/res/pics/icon/app_icon_64x64.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    url = getClass().getResource("/res/pics/icon/app_icon_128x128.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    url = getClass().getResource("/res/pics/icon/app_icon_256x256.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    url = getClass().getResource("/res/pics/icon/app_icon_512x512.png");
    if (url != null) {
      icons.add(loadImage(url));
    }
    // The platform picks the best-fitting size from the list for each place it shows an icon.
    setIconImages(icons);
  }
}
