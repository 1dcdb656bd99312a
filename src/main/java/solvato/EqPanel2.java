/*
 * Container for the EQ/FX buttons that reapplies the theme's table-header background each time the
 * look and feel is updated.
 */
package solvato;

import javax.swing.JPanel;

final class EqPanel2 extends JPanel
{
  
  private EqEffectsPanel owner;
    
    EqPanel2(EqEffectsPanel eqeffectspanel)
    {
    }
  
    @Override
    public final void updateUI()
    {
      super.updateUI();
      setBackground(ThemeManager.tableHeaderBackground);
    }
}
