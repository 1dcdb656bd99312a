/*
 * Shows the remote control page when its button is clicked, building it on the first click only.
 * The wrapper and RemoteControlPanel are stored in the owner's fields, where applyChanges and
 * close use them once they are non-null.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

final class RemoteControlListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// ---------------------------------------------------------------
	RemoteControlListener(ExtrasPanel owner) {
		this.owner = owner;
	}

	// ---------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.remoteControlWrapper == null) {
			// build panel only if it's actually requested by the user
			owner.remoteControlWrapper = new ContentPanel2(owner, owner);
                        owner.remoteControlWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
			owner.remoteControlPanel = new RemoteControlPanel();
                        owner.remoteControlWrapper.add(owner.remoteControlPanel);
		}

		// Shown on every click, including the first.
		owner.setContentPanel(owner.remoteControlWrapper);
	}
}
