/*
 * Panel that reapplies the theme's table header background each time Swing updates its look and
 * feel.
 */
package solvato;

import javax.swing.JPanel;

final class EqFxPanel extends JPanel {
	private HerculesPanel owner;
	
	EqFxPanel(final HerculesPanel owner) {
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		this.setBackground(ThemeManager.tableHeaderBackground);
	}
}
