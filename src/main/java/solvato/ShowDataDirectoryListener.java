/*
 * On click, starts a new AppDataDirectoryThread for the owning panel, off the event dispatch
 * thread; every click starts another thread, even if an earlier one is still running.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDataDirectoryListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// ------------------------------------------------------------------------------
	ShowDataDirectoryListener(ExtrasPanel owner) {
		this.owner = owner;
	}
	
	// ------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		AppDataDirectoryThread thread = new AppDataDirectoryThread(owner);
		thread.start();
	}
}
