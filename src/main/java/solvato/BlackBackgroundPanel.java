package solvato;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * A JPanel which uses the darkest color.
 */
final class BlackBackgroundPanel extends JPanel
{
	private PlaylistSelectorPanel owner;

	BlackBackgroundPanel(PlaylistSelectorPanel playlistSelector)
	{
		super();
	}
	/** {@inheritDoc} */
	@Override
	public final void updateUI()
	{
		super.updateUI();
		// This runs on every look-and-feel update, so any earlier background becomes black again.
		setBackground(Color.black);
	}
}
