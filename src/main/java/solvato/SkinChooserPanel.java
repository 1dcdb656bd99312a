/*
 * Plain panel whose preferred size is always 500 by 450 pixels, whatever its contents need.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.JPanel;

final class SkinChooserPanel extends JPanel
{
  private SkinChooserDialog dialog;

  SkinChooserPanel(SkinChooserDialog dialog)
  {
  }

  @Override
  public final Dimension getPreferredSize()
  {
    return new Dimension(500, 450);
  }
}
