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

/**
 * JFrame that sets the app icon and, once shown, keeps its top-left corner on the usable screen
 * area.
 */
public class BaseFrame
  extends JFrame
{
  public BaseFrame()
  {
    initFrame();
  }
  
  public BaseFrame(String paramString)
  {
    super(paramString);
    initFrame();
  }
  
  public BaseFrame(GraphicsConfiguration paramGraphicsConfiguration)
  {
    super(paramGraphicsConfiguration);
    initFrame();
  }
  
  public BaseFrame(String paramString, GraphicsConfiguration paramGraphicsConfiguration)
  {
    super(paramString, paramGraphicsConfiguration);
    
    initFrame();
  }
  
  /**
   * The constructors call this, so an override runs before the subclass's own fields are
   * initialized.
   */
  protected void initFrame()
  {
    URL localURL1;
    if ((localURL1 = getClass().getResource("/res/pics/icon/app_icon_32x32.png")) != null) {
      setIconImage(loadImage(localURL1));
    }
  }
  
  /**
   * A null URL gives a null image.
   */
  protected Image loadImage(URL paramURL)
  {
    if (paramURL == null) {
      return null;
    }
    return new ImageIcon(paramURL).getImage();
  }
  
  public void setVisible(boolean paramBoolean)
  {
    super.setVisible(paramBoolean);
    // 0x6 is MAXIMIZED_BOTH (2 | 4). A fully maximized frame is left where it was placed.
    if ((getExtendedState() & 0x6) != 6) {
      checkBounds();
    }
  }
  
  /**
   * Only the left and top edges are clamped to the usable bounds. For example, a frame at (-20,10)
   * on a screen whose usable area starts at (0,25) moves to (0,25). Running off the right or
   * bottom is left alone.
   */
  protected void checkBounds()
  {
    GraphicsConfiguration localGraphicsConfiguration;
    if ((localGraphicsConfiguration = SwingUtils.findGraphicsConfiguration(false, this)) != null)
    {
      Rectangle localRectangle = SunGraphicsEnvironment.getUsableBounds(localGraphicsConfiguration.getDevice());
      Point localPoint = getLocation();
      if ((localRectangle != null) && (localPoint != null))
      {
        if (localPoint.x < localRectangle.x) {
          localPoint.x = localRectangle.x;
        }
        if (localPoint.y < localRectangle.y) {
          localPoint.y = localRectangle.y;
        }
        setLocation(localPoint);
      }
    }
  }
  
  /**
   * Packs to the preferred height without shrinking the width. During pack the minimum width is
   * the current width, or the set minimum if that is larger. Afterwards the earlier minimum is
   * restored, or null if none was set.
   */
  public void packHeight()
  {
    Dimension localDimension1 = isMinimumSizeSet() ? getMinimumSize() : null;
    
    // The minimum height is the set one, or 0 if none was set.
    Dimension localDimension2 = new Dimension(Math.max(localDimension1 != null ? localDimension1.width : 0, getWidth()), localDimension1 != null ? localDimension1.height : 0);
    
    setMinimumSize(localDimension2);
    pack();
    setMinimumSize(localDimension1);
  }
  
  public void setSizeToFullscreen()
  {
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
  }
  
  public void packAndCenterFrame()
  {
    pack();
    // null centres the frame on the screen.
    setLocationRelativeTo(null);
  }
}
