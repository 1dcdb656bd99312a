/*
 * Themed check box for the jogwheel option that installs CheckBoxUI2 on macOS and the superclass
 * UI elsewhere whenever the look and feel is updated.
 */
package solvato;

final class JogwheelCheckBox extends ThemedCheckBox
{
  
  private JogwheelPanel2 owner;
  
  JogwheelCheckBox(JogwheelPanel2 jogwheelpanel)
    {
      super();
    }
  
    @Override
    public final void updateUI()
    {
      if(OperatingSystem.isMac())
        setUI(new CheckBoxUI2());
      else
        super.updateUI();
    }
}
