package solvato;

import java.awt.Color;
import java.awt.Insets;
import java.net.URL;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

final class StyledButton extends SkinnedPanel2
{
  private BrowserPanel panel;

  StyledButton(BrowserPanel paramBrowserPanel, String paramString)
  {
    super(paramString);
  }

  /**
   * Rebuilt in updateUI so a look-and-feel change reinstalls the painter and text styling.
   */
  @Override
  public final void updateUI()
  {
    ImageButtonPainter localImageButtonPainter = new ImageButtonPainter();
    // Insets order is top, left, bottom, right: 7 px vertical and 8 px horizontal padding.
    localImageButtonPainter.setPadding(new Insets(7, 8, 7, 8));

    // getResource yields null when an image is not on the classpath.
    URL localURL = getClass().getResource("/res/pics/main/b_tsp_right_off.png");
    localImageButtonPainter.setNormalUrl(localURL);

    localURL = getClass().getResource("/res/pics/main/b_tsp_right_on.png");
    localImageButtonPainter.setSelectedUrl(localURL);

    super.setUI(localImageButtonPainter);

    // White text with a 3-px black border and a 5-px glow, using the panel's current font.
    TextPainter localTextPainter = localImageButtonPainter.getTextPainter();
    localTextPainter.setFillPaint(Color.white);
    localTextPainter.setFont(super.getFont());
    localTextPainter.setBorderPaint(Color.black);
    localTextPainter.setBorderWidth(3.0F);

    GlowPathEffect localGlowPathEffect = new GlowPathEffect();
    localGlowPathEffect.setBrushColor(new Color(5592405));
    localGlowPathEffect.setEffectWidth(5);
    localTextPainter.setAreaEffects(new AreaEffect[] { localGlowPathEffect });
  }
}
