package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that forwards the action to the owning frame.
 */
final class SettingsActionListener implements ActionListener
{
	// the owning view
	private FaCheckerFrame owner;

	SettingsActionListener(FaCheckerFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
    {
		// Delegates to the owning frame, so this listener keeps no settings state of its own.
		owner.openSettings();
    }
}
