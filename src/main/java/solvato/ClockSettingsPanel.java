/*
 * Dialog for picking the clock style. ClockStyleItemListener previews each combo box selection on
 * the clock live, OK saves the choice to preferences, and Cancel writes back the style remembered
 * when the content was built. buildContent uses the combo box that createContentPanel creates, so
 * it depends on that call coming first.
 */
package solvato;

import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

final class ClockSettingsPanel extends ConfigDialogBase
{
  DeviceComboBox styleComboBox;
  private ClockStyle selectedStyle = null;
  final ClockPanel clockPanel;

  @Override
  protected final void buildContent()
  {
    styleComboBox.setSelectedItem(preferences.getGeneralClocktype());
    // selectedStyle keeps the style that was active when the dialog opened; onCancel writes it
    // back to undo the live preview.
    selectedStyle = preferences.getGeneralClocktype();

    if (OperatingSystem.isMac())
    {
      buttonPanel.setVisible(false);
    }
  }

  public ClockSettingsPanel(ClockPanel clockPanel)
  {
    super();
    this.clockPanel = clockPanel;
  }  

  @Override
  protected final void onOk()
  {
    // After OK, selectedStyle also holds the saved choice, so a later onCancel reapplies that
    // choice.
    selectedStyle = (ClockStyle) styleComboBox.getSelectedItem();
    preferences.setGeneralClocktype(selectedStyle);
    clockPanel.clockLabel.setClockStyle(selectedStyle);
  }

  @Override
  protected final JPanel createContentPanel()
  {
    JPanel contentPanel = new JPanel();
    contentPanel.setOpaque(false);

    if (OperatingSystem.isMac())
    {
      contentPanel.setBorder(BorderFactory2.createTitledBorder("Clock Style",
        contentPanel, Color.white));
    }
    else
    {
      contentPanel.setBorder(BorderFactory2.createTitledBorderFor(
        "Clock Style", contentPanel));
    }

    // The listener added next fires whenever the selection changes, including the setSelectedItem
    // call in buildContent.
    styleComboBox = new ClockStyleComboBox(this, ClockStyle.copyValues());
    styleComboBox.addItemListener(new ClockStyleItemListener(this));
    contentPanel.setLayout(new MigLayout("insets 0 0 0 0,flowy", "fill,grow",
      ""));
    contentPanel.add(styleComboBox);
    return contentPanel;
  }

  @Override
  protected final void onInit()
  {
  }

  @Override
  protected final void onCancel()
  {
    ClockStyle style = selectedStyle;
    preferences.setGeneralClocktype(style);
    clockPanel.clockLabel.setClockStyle(style);
  }
}
