/*
 * Combo box of clock styles that installs the custom ComboBoxUI on Mac and the look-and-feel
 * default elsewhere, on every UI refresh.
 */
package solvato;

final class ClockStyleComboBox extends DeviceComboBox
{
  private ClockSettingsPanel owner;

  ClockStyleComboBox(ClockSettingsPanel owner, Object[] items)
  {
    super(items);
  }

  @Override
  public final void updateUI()
  {
    if (OperatingSystem.isMac())
    {
      setUI(new ComboBoxUI());
    }
    else
    {
      super.updateUI();
    }
  }
}
