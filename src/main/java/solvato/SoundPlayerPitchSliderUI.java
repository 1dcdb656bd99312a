/*
 * Metal slider delegate for a pitch control. It paints a texture image as the track and a black
 * vertical bar over it. Vertical sliders use its own pitch icon both to size and to draw the
 * thumb. Both images are loaded from class-path resources in the constructor, and installUI makes
 * the slider non-opaque so its background is not filled.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

public final class SoundPlayerPitchSliderUI extends MetalSliderUI
{
  private String resourceDir;
  private Image trackImage;
  private ImageIcon thumbIcon;

  public SoundPlayerPitchSliderUI()
  {
    resourceDir = "/res/pics/widgets/soundPlayerPanel/";
    trackListener = createTrackListener(slider);
    trackImage = new ImageIcon(getClass().getResource(resourceDir + "f_pitch_texture.gif")).getImage();
    thumbIcon = new ImageIcon(getClass().getResource(resourceDir + "f_pitch.gif"));
  }

  protected Dimension getThumbSize()
  {
    // A vertical slider takes its size from its own pitch icon, not from MetalSliderUI's shared icon.
    if (slider.getOrientation() == 0)
      return super.getThumbSize();
    return new Dimension(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
  }

  public void installUI(JComponent c)
  {
    super.installUI(c);
    slider.setOpaque(false);
  }

  protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int x)
  {
    g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
    // Ticks are drawn from x = -20 (major) or -10 (minor), so they reach past the left side of the
    // tick area.
    g.drawLine(-20, x, tickLength, x);
  }

  protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int x)
  {
    g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
    g.drawLine(-10, x, tickLength / 2, x);
  }

  public void paintThumb(Graphics g)
  {
    Rectangle knobBounds = thumbRect;
    int w = thumbIcon.getIconWidth();
    int h = thumbIcon.getIconHeight();
    // thumbRect is sized to the pitch icon even for horizontal sliders.
    knobBounds.setSize(w, h);

    int x = knobBounds.x;
    int y = knobBounds.y;

    g.translate(x, y);
    // Orientation 0 is SwingConstants.HORIZONTAL; horizontal sliders keep Metal's shared
    // horizontal thumb icon.
    if (slider.getOrientation() == 0)
      horizThumbIcon.paintIcon(slider, g, 0, 0);
    else {
      thumbIcon.paintIcon(slider, g, 0, 0);
    }
    // Undoing the translation returns later painting to the slider's own coordinates.
    g.translate(-x, -y);
    // tickLength is set to 10 on each thumb paint, so ticks painted in later passes end at x = 10
    // (major) or 5 (minor).
    tickLength = 10;
  }

  public void paintTrack(Graphics g)
  {
    g.drawImage(trackImage, 0, 0, null);
    g.setColor(Color.black);
    // The bar is 6 pixels wide and centred horizontally. Its height is the slider height minus
    // twice the minor tick spacing: a height of 200 with a spacing of 10 gives 180.
    g.fillRect(slider.getWidth() / 2 - 3, trackRect.width - getThumbOverhang() - 1, 6, slider.getHeight() - (slider.getMinorTickSpacing() << 1));
  }
}
