/*
 * Builds a two-row panel: the top row holds a titled box with two mutually exclusive playlist
 * buttons, with playlist 1 selected first, and the bottom row holds the MIDI mode panel.
 * selectPlaylist changes the selection by number.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Panel for choosing the focused playlist on a Hercules console.
 */
public final class PlaylistSelectorPanel extends MidiConsolePanel
{
	private I18nManager2 t2;

	/** Button for playlist 1. */
	private SegmentedButton playlist1Button;
	/** Button for playlist 2. */
	private SegmentedButton playlist2Button;
	
	
	private SegmentedButton spareButtonOne;
	private SegmentedButton spareButtonTwo;

	
	public PlaylistSelectorPanel()
	{
		t2 					= I18nManager2.getInstance();
		setOpaque(false);
		// TableLayout sizes: one column that fills the width, and rows of preferred height, a
		// 2-pixel gap, then preferred height.
		double[][] size 	= { { -1.0 }, { -2.0, 2.0, -2.0 } };
		this.setLayout(new TableLayout(size));
		add(this.createPlaylistPanel(), "0,0");
		add(this.buildMidiModePanel(), "0,2");
	}
	
	
	private void buildJogPanel()
	{
		setOpaque(false);
		double[][] size 	= { { -1.0 }, { -2.0, 2.0, -2.0 } };
		this.setLayout(new TableLayout(size));

		add(this.buildEqFxPanel(), "0,0");
		add(this.buildMidiModePanel(), "0,2");
	}
	

	/**
	 * Returns a panel with the two playlist focus buttons.
	 */
	private JPanel createPlaylistPanel()
	{
		AntialiasedTitledBorder focusBorder;
		// The setBackground below runs after the JPanel constructor's updateUI has set black, so
		// the header color holds until the next look-and-feel update.
		JPanel panel = new BlackBackgroundPanel(this);
		panel.setBackground(ThemeManager.tableHeaderBackground);
		panel.setOpaque(true);
		// Two equal-width columns, one per playlist button, in a single row of preferred height.
		double[][] size = { { -1.0, -1.0 }, { -2.0 } };
		panel.setLayout(new TableLayout(size));
		String localizedText = t2.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
		focusBorder = new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), 
				localizedText, 2, 2, 
				ThemeManager.getInstance().microBoldFont, ThemeManager.headlineForeground);
		panel.setBorder(focusBorder);
		
		// The group allows at most one of the two buttons to be selected, so selecting one
		// deselects the other.
		ButtonGroup group = new ButtonGroup();
		playlist1Button = new SegmentedButton("Playlist 1".toUpperCase());
		playlist1Button.setSelected(true);
		playlist2Button = new SegmentedButton("Playlist 2".toUpperCase());
		group.add(playlist1Button);
		group.add(playlist2Button);
		panel.add(playlist1Button, "0,0");
		panel.add(playlist2Button, "1,0");
		return panel;
	}
	
	
	private void selectPlaylist(int which)
	{
		// Values other than 1 or 2 leave the selection unchanged.
		if (which == 1)
		{
			playlist1Button.setSelected(true);
		}
		else if (which == 2)
		{
			playlist2Button.setSelected(true);
		}
	}
	
	
	private void selectFirstPlaylist()
	{
		spareButtonOne.setSelected(true);
	}
	
	
	private void selectSecondPlaylist()
	{
		spareButtonTwo.setSelected(true);
	}
}
