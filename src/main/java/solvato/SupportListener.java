/*
 * Shows the support page when its button is clicked, building the wrapper and LogFileSendPanel on
 * the first click only and storing them in the owner's fields. ExtrasPanel.load() clicks this
 * button, so this runs whenever the owning page loads, and close() then finds supportPanel set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

final class SupportListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// --------------------------------------------------------------
	SupportListener(ExtrasPanel owner) {
		this.owner = owner;
	}
		
	// --------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.supportWrapper == null) {
			// build panel only if it's actually requested by the user
			owner.supportWrapper = new ContentPanel2(owner, owner);
                        owner.supportWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
			owner.supportPanel = new LogFileSendPanel();
                        owner.supportWrapper.add(owner.supportPanel);
		}

                owner.setContentPanel(owner.supportWrapper);
	}
}
