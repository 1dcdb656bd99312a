/*
 * Queues, on the Swing event thread, a DeferredRunnable that switches off the left deck's pitch
 * control whenever a Timer or button fires this listener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DeferredActionListener implements ActionListener {

	final HerculesDeckMapper mapper;

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {

		SwingUtilities.invokeLater(new DeferredRunnable(this));

	}

	DeferredActionListener(HerculesDeckMapper hercules) {
		mapper = hercules;
	}
}
