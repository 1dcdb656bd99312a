package solvato;

import javax.swing.JPanel;

final class ThemedPanel extends JPanel {

	private PlaylistFocusPanel owner;

	ThemedPanel(PlaylistFocusPanel owner) {
	}

	/**
	 * This method gets called whenever the look and feel of the application changes.
	 * 
	 * Sets the background.
	 */
	@Override
	public final void updateUI() {
		super.updateUI();
		// Reapplied after every look-and-feel change, since super.updateUI can reset the
		// background.
		setBackground(ThemeManager.tableHeaderBackground);
	}
}
