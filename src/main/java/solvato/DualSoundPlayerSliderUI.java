/*
 * Metal slider delegate that draws the track as a texture image and the thumb as an icon, both
 * loaded from one resource directory. It also draws vertical ticks that reach left of the tick
 * origin. The directory URL is resolved once in the constructor, and paintThumb loads its icon
 * again on each call.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

public final class DualSoundPlayerSliderUI extends MetalSliderUI
{
  private String resourceDir;
  private Image trackImage;

  public DualSoundPlayerSliderUI()
  {
    resourceDir = "/res/pics/widgets/dualsoundplayer/";
    // The resource URL is kept as text, and image file names are appended to it
    // directly.
    resourceDir = getClass().getResource(resourceDir).toString();
    // The texture is loaded once here and then drawn unscaled at the origin by paintTrack.
    trackImage = loadIcon("f_texture1.gif").getImage();
  }

  /**
   * Appends the name to the resolved directory URL text. A malformed result is rethrown as
   * IllegalStateException, so construction or painting fails rather than going on without the
   * image.
   */
  private ImageIcon loadIcon(String name)
  {
    try
    {
      return new ImageIcon(new URL(resourceDir + name));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int x)
  {
    g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
    // Major ticks start at x = -20, so they reach 20 pixels left of the tick origin; minor ticks
    // start at -10 and end at half of tickLength.
    g.drawLine(-20, x, tickLength, x);
  }

  protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int x)
  {
    g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
    g.drawLine(-10, x, tickLength / 2, x);
  }

  public void paintThumb(Graphics g)
  {
    ImageIcon thumbIcon = loadIcon("f_volume.gif");

    Rectangle knobBounds = thumbRect;
    int w = thumbIcon.getIconWidth();
    int h = thumbIcon.getIconHeight();
    // knobBounds is the same object as thumbRect, so this resizes the slider's thumb rectangle to
    // the icon's size.
    knobBounds.setSize(w, h);

    int x = knobBounds.x;
    int y = knobBounds.y;
    // The thumb is drawn 4 pixels above the top edge of thumbRect.
    y -= 4;

    g.translate(x, y);
    thumbIcon.paintIcon(slider, g, 0, 0);
  }

  public void paintTrack(Graphics g)
  {
    g.drawImage(trackImage, 0, 0, null);
  }
}
