/*
 * Caption label that sets an 11-point font and a fixed foreground colour again after each
 * look-and-feel update, so a theme change does not undo its style.
 */
package solvato;

import java.awt.Color;

final class CaptionLabel extends AntialiasedLabel
{
  private BrowserPanel panel;

  CaptionLabel(BrowserPanel panel, String text)
  {
    super(text);
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();

    setFont(getFont().deriveFont(11.0F));
    setForeground(new Color(7105644));
  }
}
