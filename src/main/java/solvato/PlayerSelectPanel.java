/*
 * Builds a panel for choosing which of two players has focus: a titled row of two segmented toggle
 * buttons in one ButtonGroup, stacked above the panel from buildMidiModePanel. The constructor
 * lays this out on the panel itself; buildJogPanel repeats those steps, and createPlayerPanel
 * builds only the titled button row and returns it. Each of the three creates new buttons and
 * stores them in player1Button and player2Button, so selectPlayer acts on the buttons from
 * whichever of them ran last. Player 1 starts selected.
 */
package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel with two segmented buttons selecting the focused player,
 * followed by the MIDI mode panel.
 */
public final class PlayerSelectPanel extends AbstractLayoutPanel {

	/** The config. */
	private I18nManager2 config = I18nManager2.getInstance();

	private PlayerToggleButton player1Button;
	private PlayerToggleButton player2Button;

	/**
	 * Instantiates a new PlayerSelectPanel.
	 */
	public PlayerSelectPanel() {
		super();
		
		// Not opaque, so the parent's background shows through behind the buttons.
		setOpaque(false);
			// Instantiation and settings stuff
					setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]")); //$NON-NLS-1$

					// The outer layout set just above is flowy with one grow-and-fill column and
					// no insets, so this group panel and the mode panel stack vertically at full
					// width.
					JPanel playerFocusGroupPanel = new JPanel();
					playerFocusGroupPanel.setOpaque(false);
					// The gap "0!" between the two columns is fixed at zero, so the two segmented
					// buttons touch and read as one control.
					playerFocusGroupPanel.setLayout(new MigLayout("ins 0", "[]0![]", "[]")); //$NON-NLS-1$
					playerFocusGroupPanel.setBorder(BorderFactory2.createStyledTitledBorder(config.getText("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label"), playerFocusGroupPanel, Theme.headlineForeground,
							9f)); //$NON-NLS-1$

					// The ButtonGroup makes selection exclusive: selecting one player button
					// deselects the other.
					ButtonGroup playerFocusGroup = new ButtonGroup();
					this.player1Button = new PlayerToggleButton("Player 1"); //$NON-NLS-1$
					// These Aqua client properties style the two buttons as the first and last
					// segment of one control; they only change the look under a look-and-feel that
					// reads them.
					this.player1Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player1Button.putClientProperty("JButton.segmentPosition", "first");
					
					this.player2Button = new PlayerToggleButton("Player 2"); //$NON-NLS-1$
					this.player2Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player2Button.putClientProperty("JButton.segmentPosition", "last");
					
					// Selected before it joins the group; ButtonGroup.add takes an already
					// selected button as the group's selection when the group has none yet.
					this.player1Button.setSelected(true);

					playerFocusGroup.add(this.player1Button);
					playerFocusGroup.add(this.player2Button);
					
					playerFocusGroupPanel.add(this.player1Button, ""); //$NON-NLS-1$
					playerFocusGroupPanel.add(this.player2Button, ""); //$NON-NLS-1$
					add(playerFocusGroupPanel, ""); //$NON-NLS-1$
					
					// Added after the focus row, so the mode panel lands in the next row of the
					// flowy layout.
					add(buildMidiModePanel(), ""); //$NON-NLS-1$
		
	}
	
	/**
	 * Runs the same steps as the constructor on this panel and replaces the stored buttons with
	 * the new ones it creates.
	 */
	private void buildJogPanel() {
		setOpaque(false);
			// Instantiation and settings stuff
					setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]")); //$NON-NLS-1$

					JPanel playerFocusGroupPanel = new JPanel();
					playerFocusGroupPanel.setOpaque(false);
					playerFocusGroupPanel.setLayout(new MigLayout("ins 0", "[]0![]", "[]")); //$NON-NLS-1$
					playerFocusGroupPanel.setBorder(BorderFactory2.createStyledTitledBorder(config.getText("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label"), playerFocusGroupPanel, Theme.headlineForeground,
							9f)); //$NON-NLS-1$

					ButtonGroup playerFocusGroup = new ButtonGroup();
					this.player1Button = new PlayerToggleButton("Player 1"); //$NON-NLS-1$
					this.player1Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player1Button.putClientProperty("JButton.segmentPosition", "first");
					
					this.player2Button = new PlayerToggleButton("Player 2"); //$NON-NLS-1$
					this.player2Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player2Button.putClientProperty("JButton.segmentPosition", "last");
					
					this.player1Button.setSelected(true);

					playerFocusGroup.add(this.player1Button);
					playerFocusGroup.add(this.player2Button);
					
					playerFocusGroupPanel.add(this.player1Button, ""); //$NON-NLS-1$
					playerFocusGroupPanel.add(this.player2Button, ""); //$NON-NLS-1$
					add(playerFocusGroupPanel, ""); //$NON-NLS-1$
					
					add(buildMidiModePanel(), ""); //$NON-NLS-1$
		
	}
	
	/**
	 * Unlike the constructor, adds nothing to this panel and leaves its layout alone; the caller
	 * places the returned panel, but the button fields are still overwritten.
	 */
	private JPanel createPlayerPanel() {
					JPanel playerFocusGroupPanel = new JPanel();
					playerFocusGroupPanel.setOpaque(false);
					playerFocusGroupPanel.setLayout(new MigLayout("ins 0", "[]0![]", "[]")); //$NON-NLS-1$
					playerFocusGroupPanel.setBorder(BorderFactory2.createStyledTitledBorder(config.getText("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label"), playerFocusGroupPanel, Theme.headlineForeground,
							9f)); //$NON-NLS-1$

					ButtonGroup playerFocusGroup = new ButtonGroup();
					this.player1Button = new PlayerToggleButton("Player 1"); //$NON-NLS-1$
					this.player1Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player1Button.putClientProperty("JButton.segmentPosition", "first");
					
					this.player2Button = new PlayerToggleButton("Player 2"); //$NON-NLS-1$
					this.player2Button.putClientProperty("JButton.buttonType", "segmentedTextured");
					this.player2Button.putClientProperty("JButton.segmentPosition", "last");
					
					this.player1Button.setSelected(true);

					playerFocusGroup.add(this.player1Button);
					playerFocusGroup.add(this.player2Button);
					
					playerFocusGroupPanel.add(this.player1Button, ""); //$NON-NLS-1$
					playerFocusGroupPanel.add(this.player2Button, ""); //$NON-NLS-1$
					
					return playerFocusGroupPanel;
	}

	/**
	 * Any value other than 1 or 2 is ignored; because the buttons share a ButtonGroup,
	 * selectPlayer(2) leaves only player 2 selected.
	 */
	public final void selectPlayer(int player) {
		if (player == 1) {
			player1Button.setSelected(true);
		} else if (player == 2) {
			player2Button.setSelected(true);
		}
	}
}
