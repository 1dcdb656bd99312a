/*
 * Each activation starts a new thread that runs a RowActivationTask, which reads the table this
 * action holds.
 */
package solvato;

import java.awt.event.ActionEvent;

final class ActivateRowAction extends BasicAction {
	final TrackTable table;

	ActivateRowAction(final TrackTable table, final String s, final int n) {
		super(s, 1);
		this.table = table;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		new Thread(new RowActivationTask(this)).start();
	}
}
