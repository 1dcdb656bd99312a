/*
 * Dialog content for the sample player's play-over volume: a 0 to 100 slider under a titled
 * border. The stored preference is the slider value times 100. buildContent loads it, onOk writes
 * it, and onInit and onCancel go through the slider's own save and read state. The slider field is
 * assigned only in createContentPanel, so that method has to run before the other callbacks
 * dereference it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public final class SamplePlayerVolumePanel extends ConfigDialogBase {

  /** The Play-Over volume change dialog. */
  private static SamplePlayerVolumePanel instance;

  /** The player this dialog is related to. */
  private SamplerWidget owner;

  /** Slider component for adjusting the volume. */
  SkinSlider volumeSlider;

  private ScaledSlider icon;

  //
  // CONSTRUCTORS
  //

  /**
   * Creates a new dialog.
   * 
   * @param parent
   *          the player this dialog is related to.
   */
  public SamplePlayerVolumePanel(final SamplerWidget parent) {
    super();
  }

  @Override
  public final void onInit() {
    volumeSlider.saveState();
  }

  @Override
  public final void onOk() {
    // A slider value of 75 is stored as 7500.
    SystemPreferences.getInstance().setSamplePlayerPlayOverVolume(volumeSlider.getValue() * 100);
  }

  @Override
  protected final void buildContent() {
    // Integer division truncates, so a stored 7550 shows as 75.
    final int volume = 
      SystemPreferences.getInstance().getSamplePlayerPlayOverVolume() / 100;
    volumeSlider.setValue(volume);
  }

  @Override
  protected final void onCancel() {
    volumeSlider.readState();
  }

  /** @return the panel for embedding into the border dialog */
  @Override
  public final JPanel createContentPanel() {
    final JPanel contentPanel = new JPanel();
    contentPanel.setOpaque(false);

    // No insets, and one row with one column that fills and grows.
    contentPanel.setLayout(new MigLayout("insets 0 0 0 0",
                                        "[fill,grow]", "[]"));

    AntialiasedLabel volumeLabel = new AntialiasedLabel(context.getText(
        "middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/label"));
    volumeLabel.setToolTipText(context.getText(
        "middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/tt"));
    // On Mac the title is drawn in white; elsewhere the default titled border is used.
    if(OperatingSystem.isMac()) {
      contentPanel.setBorder(PanelBorders.createTitledBorder(volumeLabel.getText(), contentPanel, Color.white));
    } else {
      contentPanel.setBorder(PanelBorders.createTitledBorderFor(volumeLabel.getText(), contentPanel));
    }

    volumeSlider = new PlayOverVolumeSlider(this, null, 0, 100);
    volumeSlider.setOrientation(SwingConstants.HORIZONTAL);
    // The listener is attached before the value is set to the maximum, so that change can already
    // update the border title.
    volumeSlider.addChangeListener(new PlayOverVolumeChangeListener(this, contentPanel));
    volumeSlider.setValue(volumeSlider.getMaximum());
    volumeSlider.setOpaque(false);
    volumeSlider.setFocusable(false);
    volumeSlider.disableValueTooltip(false);
    volumeSlider.setPaintLabels(false);
    volumeSlider.setPaintTicks(false);
    volumeSlider.setPaintTrack(true);
    volumeSlider.setMinorTickSpacing(1);
    volumeSlider.setMajorTickSpacing(5);
    volumeSlider.readState();
    contentPanel.add(volumeSlider, "");
    return contentPanel;
  }

  /**
   * Sets up the theme look and feel and an operating-system override of 0, then shows a dialog
   * with no owning widget.
   */
  private static void okAndClose() {
    ThemeManager.getInstance().setupLookAndFeel();
    OperatingSystem.setOsOverride(Integer.valueOf(0));

    final JFrame frame = new JFrame();
    final SamplePlayerVolumePanel panel = new SamplePlayerVolumePanel(null);
    panel.setVisible(true);

  }
}
