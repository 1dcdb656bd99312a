/*
 * Builds a console panel of two rows stacked in one full-width column: the EQ/FX mode buttons on
 * top and the MIDI mode choice below, both from inherited builders. ThreeButtonsModeHandler casts
 * the MIDI mapping to this type and calls buildJogPanel or selectPlaylistTwo, which select the
 * inherited eqButton or fxButton.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class PlaylistFocusPanel extends MidiConsolePanel {

	private I18nManager2 translator = I18nManager2.getInstance();

	private MultiFireButton playlistOneButton;

	private SegmentedButton playlistTwoButton;

	public PlaylistFocusPanel() {
		setOpaque(false);
		// No insets; components flow top to bottom with a gap of 2, and the single column fills
		// and grows to the panel width.
		setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
		add(buildTopRow(), "");
		add(buildBottomRow(), "");

	}

	private void buildUi() {
		setOpaque(false);
		setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
		add(buildTopRow(), "");
		add(buildBottomRow(), "");

	}

	/** The upper row: the EQ/FX mode buttons (eqButton, fxButton), as the other console panels lay them out. */
	private JPanel buildTopRow() {
		return buildEqFxPanel();
	}

	/** The lower row: the MIDI mode choice. */
	private JPanel buildBottomRow() {
		return buildMidiModePanel();
	}

	private JPanel buildPlaylistPanel() {
		JPanel panel = new ThemedPanel(this);
		panel.setOpaque(true);
		// In TableLayout -1 means fill and -2 means preferred size, so two columns share the width
		// equally over one row at preferred height, addressed below as cells 0,0 and 1,0.
		double[][] sizes = { { -1, -1 }, { -2 } };
		panel.setLayout(new TableLayout(sizes));
		String labelText = translator
				.getText(
						"middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label")
				.toUpperCase();
		panel.setBorder(new AntialiasedTitledBorder(
				BorderFactory.createEtchedBorder(), labelText,
				2, 2, ThemeManager
						.getInstance().microBoldFont,
						ThemeManager.headlineForeground));
		// The group keeps at most one of the two buttons selected, and playlist one starts
		// selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		playlistOneButton = new MultiFireButton("Playlist 1".toUpperCase());
		playlistOneButton.setSelected(true);
		playlistTwoButton = new SegmentedButton("Playlist 2".toUpperCase());
		buttonGroup.add(playlistOneButton);
		buttonGroup.add(playlistTwoButton);
		panel.add(playlistOneButton, "0,0");
		panel.add(playlistTwoButton, "1,0");
		return panel;
	}

	/**
	 * Only 1 and 2 select a button; any other number leaves the selection as it is.
	 */
	private void selectPlaylist(int playlist) {
		if (playlist == 1) {
			playlistOneButton.setSelected(true);
		} else if (playlist == 2) {
			playlistTwoButton.setSelected(true);
		}
	}

	public final void buildJogPanel() {
		eqButton.setSelected(true);
	}

	public final void selectPlaylistTwo() {
		fxButton.setSelected(true);
	}

	private static void showPreview() {
		JFrame frame = new JFrame();
		frame.setBackground(Color.red);
		PlaylistFocusPanel panel = new PlaylistFocusPanel();
		frame.add(panel);
		frame.setVisible(true);
		frame.setSize(500, 500);
		// Closing this preview frame ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
