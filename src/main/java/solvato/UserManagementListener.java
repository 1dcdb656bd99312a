/*
 * Shows the user management page when its button is clicked, building the wrapper and
 * UserGroupPanel on the first click only and storing them in the owner's fields. applyChanges then
 * calls saveAll on that panel, and close may select its default row.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

final class UserManagementListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// ---------------------------------------------------------------
	UserManagementListener(ExtrasPanel owner) {
		this.owner = owner;
	}
	// ---------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.userManagementWrapper == null) {
			// build panel only if it's actually requested by the user
			owner.userManagementWrapper = new ContentPanel2(owner, owner);
                        owner.userManagementWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
			owner.userManagementPanel = new UserGroupPanel();
                        owner.userManagementWrapper.add(owner.userManagementPanel);
		}

		owner.setContentPanel(owner.userManagementWrapper);
	}
}
