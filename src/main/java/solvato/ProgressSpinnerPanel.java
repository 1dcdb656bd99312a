/*
 * Infinite progress spinner that always reports a fixed 20 by 20 pixel preferred size, whatever
 * its layout would compute.
 */
package solvato;

import com.jidesoft.swing.InfiniteProgressPanel;

import java.awt.Dimension;

final class ProgressSpinnerPanel extends InfiniteProgressPanel
{
  private SkinChooserDialog dialog;

  ProgressSpinnerPanel(SkinChooserDialog dialog)
  {
  }

  @Override
  public final Dimension getPreferredSize()
  {
    return new Dimension(20, 20);
  }
}
