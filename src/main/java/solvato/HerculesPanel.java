/*
 * Console panel that places the base class's mode panel in a single cell and supplies the
 * EQ/effects group through the buildEqFxPanel hook. The group holds two mutually exclusive
 * segmented buttons. Their starting choice comes from the console preferences' stored EQ-mode
 * flag. Their item listeners switch the deck MIDI mode between 0 for EQ and 1 for effects.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class HerculesPanel  extends MidiConsolePanel {

	private I18nManager2 mixer;

	private SegmentedButton playlistOneRadio;

	private SegmentedButton playlistTwoRadio;

	private SegmentedButton specialEffectsRadio;

	private SegmentedButton eqRadio;

	public HerculesPanel() {
		super();
		this.mixer = I18nManager2.getInstance();
		this.setOpaque(false);
		// Width FILL (-1.0), height PREFERRED (-2.0): the mode panel stretches across the panel
		// and takes its natural height.
		final double[][] tablesizes = {{ -1.0 }, { -2.0 }};
		this.setLayout(new TableLayout(tablesizes));
		this.add(this.buildMidiModePanel(), "0,0");
	}

	private void buildLayout() {
		this.setOpaque(false);
		final double[][] tablesizes = {{ -1.0 }, { -2.0 }};
		this.setLayout(new TableLayout(tablesizes));
		this.add(this.buildMidiModePanel(), "0,0");
	}

	private JPanel buildPlaylistPanel() {
        final JPanel playlistPanel = new PlaylistPanel(this);
        playlistPanel.setBackground(ThemeManager.tableHeaderBackground);
        playlistPanel.setOpaque(true);
        final double[][] tablesizes = { { -1.0, -1.0 }, { -2.0 } };
        playlistPanel.setLayout(new TableLayout(tablesizes));
        final String categoryName = this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
        playlistPanel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), categoryName, 2, 2, ThemeManager.getInstance().microBoldFont, ThemeManager.headlineForeground));
        final ButtonGroup buttonGroup = new ButtonGroup();
        playlistOneRadio = new SegmentedButton("Playlist 1".toUpperCase());
        this.playlistOneRadio.setSelected(true);
        this.playlistTwoRadio = new SegmentedButton("Playlist 2".toUpperCase());
        buttonGroup.add(this.playlistOneRadio);
        buttonGroup.add(this.playlistTwoRadio);
        playlistPanel.add(this.playlistOneRadio, "0,0");
        playlistPanel.add(this.playlistTwoRadio, "1,0");
        return playlistPanel;
    }

	@Override
	protected final JPanel buildEqFxPanel() {
		// The stored flag is read only here, to choose which button starts selected.
		final MidiPreferences_HerculesConsole midiPreferences = MidiPreferences_HerculesConsole.getInstance();
		final JPanel eqFxPanel = new EqFxPanel(this);
		final String categoryName = this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
	    eqFxPanel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), categoryName, 2, 2, ThemeManager.getInstance().microBoldFont, ThemeManager.headlineForeground));
	    eqFxPanel.setBackground(ThemeManager.tableHeaderBackground);
	    eqFxPanel.setOpaque(true);
	    // Two equal FILL columns with a horizontal gap of 0, so the two buttons sit flush side by
	    // side.
	    final double[][] tablesizes = { { -1.0, -1.0 }, { -2.0 } };
	    final TableLayout layout = new TableLayout(tablesizes);
	    layout.setHGap(0);
	    eqFxPanel.setLayout(layout);
	    final ButtonGroup buttonGroup = new ButtonGroup();
	    this.eqRadio = new SegmentedButton(this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
	    this.eqRadio.setToolTipText(this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
	    // The listener is attached before setSelected. When the stored flag is true, selecting the
	    // button here already fires EqModeListener and sets MIDI mode 0.
	    eqRadio.addItemListener(new EqModeListener(this));
	    this.eqRadio.setSelected(midiPreferences.isEqMode());
	    eqFxPanel.add(this.eqRadio, "0,0");
	    // The group makes the buttons exclusive. Exactly one of them is selected at build time,
	    // because the two setSelected calls take opposite values of the same flag.
	    buttonGroup.add(this.eqRadio);
	    this.specialEffectsRadio = new SegmentedButton(this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
	    this.specialEffectsRadio.setToolTipText(this.mixer.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
	    // This button is selected before its listener is attached, so its initial selection does
	    // not fire EffectsModeListener.
	    this.specialEffectsRadio.setSelected(!midiPreferences.isEqMode());
	    this.specialEffectsRadio.addItemListener(new EffectsModeListener(this));
	    eqFxPanel.add(this.specialEffectsRadio, "1,0");
	    buttonGroup.add(this.specialEffectsRadio);
		return eqFxPanel;
	}

	private void selectPlaylist(final int playlist) {
		if (playlist == 1) {
			this.playlistOneRadio.setSelected(true);
		} else if (playlist == 2) {
			this.playlistTwoRadio.setSelected(true);
		}
	}

	private void selectSpecialEffects() {
		this.specialEffectsRadio.setSelected(true);
	}

	private void selectEq() {
		this.eqRadio.setSelected(true);
	}
}
