/*
 * Builds a settings panel holding a bold, translated header and two mutually exclusive radio
 * buttons that choose the pitch button mode. onLoad and onReset copy the stored mode into the
 * buttons. onApply copies the selection back into the console preferences and then calls
 * preferencesChanged.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchButtonsPanel4 extends AbstractPanel
{
  private I18nManager2 settings;
  private MidiPreferences_VestaxConsole midiPrefs;
  private RadioButton pitchValueButton;
  private RadioButton pitchBendButton;

  public PitchButtonsPanel4()
  {
    I18nManager2.getInstance();
    this.midiPrefs = MidiPreferences_VestaxConsole.getInstance();
    buildUi();
  }

  private void buildUi()
  {
    // One column and two rows, each sized to its preferred size (-2.0 is TableLayout's preferred
    // constant). The controls go in row 1 and nothing is added to row 0.
    double[][] layoutSlot2 = { { -2.0 }, { -2.0, -2.0 } };

    setLayout(new TableLayout(layoutSlot2));

    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    HeaderLabel pitchLabel = new HeaderLabel();
    I18nManager2.getInstance().translateLabel(pitchLabel, "setup/midi/device[@id='vestax']/jlabel[@id='pitch_buttons_behaviour']");

    // Style 1 is Font.BOLD.
    pitchLabel.setFont(pitchLabel.getFont().deriveFont(1));

    JPanel controlsPanel = new JPanel();
    controlsPanel.setOpaque(false);

    add(controlsPanel, "0,1");

    controlsPanel.add(pitchLabel);

    this.pitchValueButton = new RadioButton(" Pitch Value");
    this.pitchValueButton.setOpaque(false);
    I18nManager2.getInstance().translateRadioButton(this.pitchValueButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");

    controlsPanel.add(this.pitchValueButton);

    this.pitchBendButton = new RadioButton(" Pitch Bend");
    this.pitchBendButton.setOpaque(false);
    I18nManager2.getInstance().translateRadioButton(this.pitchBendButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");

    controlsPanel.add(this.pitchBendButton);

    // The group lets at most one button be selected. readSelection can still find neither
    // selected, for example before updateSelection has run.
    ButtonGroup pitchButtonsGroup = new ButtonGroup();
    pitchButtonsGroup.add(this.pitchBendButton);
    pitchButtonsGroup.add(this.pitchValueButton);
  }

  @Override
  public final void onLoad() {
    updateSelection();
  }

  @Override
  public final void onReset()
  {
    updateSelection();
  }

  @Override
  public final void onApply()
  {
    // readSelection runs first so that the new mode is already stored when preferencesChanged is
    // called.
    readSelection();

    this.midiPrefs.preferencesChanged();
  }

  @Override
  public final void updateSelection()
  {
    // Mode 0 selects pitch bend. Mode 1 and any other stored value select pitch value.
    switch (this.midiPrefs.getPitchButtonMode())
    {
    case 0:
      this.pitchBendButton.setSelected(true);
      break;
    case 1:
      this.pitchValueButton.setSelected(true);
      break;
    default:
      this.pitchValueButton.setSelected(true);
    }
  }

  @Override
  public final void readSelection()
  {
    // Mode 0 is pitch bend and mode 1 is pitch value. With no button selected, the stored mode
    // falls back to 0, while updateSelection's fallback is pitch value.
    if ((this.pitchBendButton.isSelected()) && (!this.pitchValueButton.isSelected())) {
      this.midiPrefs.setPitchButtonMode(0);
    }
    else if ((!this.pitchBendButton.isSelected()) && (this.pitchValueButton.isSelected())) {
      this.midiPrefs.setPitchButtonMode(1);
    }
    else this.midiPrefs.setPitchButtonMode(0);
  }
}
