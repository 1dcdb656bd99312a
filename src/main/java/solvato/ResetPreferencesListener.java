/*
 * On click, resets the stored preferences through SystemPreferences, then walks every page in the
 * host dialog's pages map and calls close() only on those whose isActive() is true, in the map's
 * iteration order.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetPreferencesListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// -----------------------------------------------------------------------------
	ResetPreferencesListener(ExtrasPanel owner) {
		this.owner = owner;
	}

	// -----------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		// reset preferences
		SystemPreferences.getInstance().resetPreferences();
		// now reset the state of all active pages
		for (BasePanel page : owner.host.pages.values()) {
			if (page.isActive()) {
				page.close();
			}
		}
	}
}
