/*
 * JFrame base that sets a default 32-pixel application icon, clamps the window's top-left corner
 * into the usable screen area each time it is shown unmaximized, and offers sizing helpers.
 * initFrame is called from every constructor and can be overridden; an override runs during this
 * constructor, before the subclass's own field initializers.
 */
package solvato;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import sun.java2d.SunGraphicsEnvironment;

public class BaseFrame
  extends JFrame
{
  public BaseFrame()
  {
    initFrame();
  }
  
  public BaseFrame(String title)
  {
    super(title);
    initFrame();
  }
  
  public BaseFrame(GraphicsConfiguration config)
  {
    super(config);
    initFrame();
  }
  
  public BaseFrame(String title, GraphicsConfiguration config)
  {
    super(title, config);
    
    initFrame();
  }
  
  protected void initFrame()
  {
    URL url;
    if ((url = getClass().getResource("/res/pics/icon/app_icon_32x32.png")) != null) {
      setIconImage(loadImage(url));
    }
  }
  
  /**
   * Returns null for a null URL; otherwise ImageIcon loads the image fully before it is returned.
   */
  protected Image loadImage(URL url)
  {
    if (url == null) {
      return null;
    }
    return new ImageIcon(url).getImage();
  }
  
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    // Bits 2 and 4 are the horizontal and vertical maximized flags; the bounds check is skipped
    // only when both are set.
    if ((getExtendedState() & 0x6) != 6) {
      checkBounds();
    }
  }
  
  protected void checkBounds()
  {
    GraphicsConfiguration config;
    if ((config = SwingUtils.findGraphicsConfiguration(false, this)) != null)
    {
      // Usable bounds leave out areas such as taskbars; only the left and top edges are clamped,
      // so the window can still extend past the right or bottom.
      Rectangle usableBounds = SunGraphicsEnvironment.getUsableBounds(config.getDevice());
      Point location = getLocation();
      if ((usableBounds != null) && (location != null))
      {
        if (location.x < usableBounds.x) {
          location.x = usableBounds.x;
        }
        if (location.y < usableBounds.y) {
          location.y = usableBounds.y;
        }
        setLocation(location);
      }
    }
  }
  
  public void packHeight()
  {
    Dimension oldMinimum = isMinimumSizeSet() ? getMinimumSize() : null;
    
    // Example: with no minimum set and a width of 400, the minimum becomes (400, 0), so pack keeps
    // the width at least 400 while the height follows the preferred size.
    Dimension packMinimum = new Dimension(Math.max(oldMinimum != null ? oldMinimum.width : 0, getWidth()), oldMinimum != null ? oldMinimum.height : 0);
    
    setMinimumSize(packMinimum);
    pack();
    // Restores the earlier minimum, or null when none had been set.
    setMinimumSize(oldMinimum);
  }
  
  public void setSizeToFullscreen()
  {
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
  }
  
  public void packAndCenterFrame()
  {
    pack();
    // A null argument centers the frame on the screen.
    setLocationRelativeTo(null);
  }
}
