/*
 * Container for the playlist buttons that reapplies the theme's table-header background each time
 * the look and feel is updated.
 */
package solvato;

import javax.swing.JPanel;

final class PlaylistPanel5 extends JPanel
{

  private EqEffectsPanel owner;

  PlaylistPanel5(EqEffectsPanel eqeffectspanel)
  {
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();
    setBackground(ThemeManager.tableHeaderBackground);
  }
}
