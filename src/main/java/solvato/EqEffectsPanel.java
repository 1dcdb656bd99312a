/*
 * Builds a MIDI console panel with a titled pair of mutually exclusive segmented buttons that
 * choose between EQ mode and special-effects mode, with a midi-mode panel below it. The
 * constructor places the two sub-panels in a one-column TableLayout. buildEqFxPanel takes the
 * initial selection from the stored Reloop EQ-mode preference and attaches the mode listeners. A
 * two-button playlist selector can also be built, and small helpers select one button, relying on
 * its ButtonGroup to deselect the partner.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class EqEffectsPanel extends MidiConsolePanel
{

  private I18nManager2 settings;
  private SegmentedButton eqButton;
  private SegmentedButton effectsButton;
  private SegmentedButton playlistOneButton;
  private SegmentedButton playlistTwoButton;

  public EqEffectsPanel()
  {
    settings = I18nManager2.getInstance();
    setOpaque(false);
    // One FILL column. The rows are the preferred-size EQ/FX panel, a 2-pixel gap and the
    // preferred-size mode panel, matching cells "0,0" and "0,2" below.
    double as[][] = {
      {
        -1D
      }, {
        -2D, 2D, -2D
      }
    };
    setLayout(new TableLayout(as));
    add(buildEqFxPanel(), "0,0");
    add(buildMidiModePanel(), "0,2");
  }

  private void buildJogPanel() {
    setOpaque(false);
    double as[][] = {
      {
        -1D
      }, {
        -2D, 2D, -2D
      }
    };
    setLayout(new TableLayout(as));
    add(buildEqFxPanel(), "0,0");
    add(buildMidiModePanel(), "0,2");
  }

  /**
   * Builds a titled two-column panel whose Playlist 1 and Playlist 2 buttons share one
   * ButtonGroup, with Playlist 1 selected at start. The buttons are kept in fields so that
   * selectPlaylist can change them later.
   */
  private JPanel buildPlaylistPanel()
  {
    JPanel panel = new PlaylistPanel5(this);
    panel.setBackground(ThemeManager.tableHeaderBackground);
    panel.setOpaque(true);
    double as[][] = {
      {
        -1D, -1D
      }, {
        -2D
      }
    };
    panel.setLayout(new TableLayout(as));
    String message = settings.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
    panel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), message, 2, 2, ThemeManager.getInstance().microBoldFont, ThemeManager.headlineForeground));
    final ButtonGroup group = new ButtonGroup();
    playlistOneButton = new SegmentedButton("Playlist 1".toUpperCase());
    playlistOneButton.setSelected(true);
    playlistTwoButton = new SegmentedButton("Playlist 2".toUpperCase());
    group.add(playlistOneButton);
    group.add(playlistTwoButton);
    panel.add(playlistOneButton, "0,0");
    panel.add(playlistTwoButton, "1,0");
    return panel;
  }

  @Override
  protected final JPanel buildEqFxPanel()
  {

    // The preference decides the starting state: isEqMode true selects EQ and false selects
    // effects, so exactly one of the two starts selected.
    MidiPreferences_Reloop prefs = MidiPreferences_Reloop.getInstance();
    JPanel panel = new EqPanel2(this);
    String title = settings.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
    panel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), title, 2, 2, ThemeManager.getInstance().microBoldFont, ThemeManager.headlineForeground));
    panel.setBackground(ThemeManager.tableHeaderBackground);
    panel.setOpaque(true);
    double cols[][] = {
      {
        -1D, -1D
      }, {
        -2D
      }
    };
    // Zero gaps make the two buttons touch, so they read as one segmented control.
    TableLayout layout = new TableLayout(cols);
    layout.setHGap(0);
    layout.setVGap(0);
    panel.setLayout(layout);
    // Grouping makes the modes exclusive: selecting one button deselects the other.
    final ButtonGroup group = new ButtonGroup();
    eqButton = new SegmentedButton(settings.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
    eqButton.setToolTipText(settings.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
    // The EQ listener is attached before its initial setSelected, while the effects listener is
    // attached only after its own, so only the EQ listener is in place when the starting selection
    // is applied.
    eqButton.addItemListener(new EqModeListener2(this));
    eqButton.setSelected(prefs.isEqMode());
    panel.add(eqButton, "0,0");
    group.add(eqButton);
    effectsButton = new SegmentedButton(settings.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
    effectsButton.setToolTipText(settings.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
    effectsButton.setSelected(!prefs.isEqMode());
    effectsButton.addItemListener(new EffectsModeListener(this));
    panel.add(effectsButton, "1,0");
    group.add(effectsButton);
    return panel;
  }

  /**
   * Index 1 or 2 selects the matching playlist button; any other value changes nothing.
   * buildPlaylistPanel must have run first, because it creates both buttons.
   */
  private void selectPlaylist(int index)
  {
    if(index == 1)
    {
      playlistOneButton.setSelected(true);
    } else
    if(index == 2)
    {
      playlistTwoButton.setSelected(true);
    }
  }

  /**
   * The ButtonGroup deselects EQ when effects is selected. This relies on buildEqFxPanel, which
   * the constructor runs.
   */
  private void selectEffects()
  {
    effectsButton.setSelected(true);
  }

  /**
   * The ButtonGroup deselects effects when EQ is selected.
   */
  private void selectEq()
  {
    eqButton.setSelected(true);
  }
}
