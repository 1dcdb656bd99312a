package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener.
 */
final class OkActionListener2 implements ActionListener {
	/** Main instance. */
	private StatisticDialog dialog;
	
	/**
	 * Constructor.
	 * @param parent Dialog.
	 */
	OkActionListener2(final StatisticDialog parent) {
		dialog = parent;
	}
	
	/**
	 * Button handler.
	 * @param e Event
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The close button goes through ok(), which disposes the dialog.
		dialog.ok();
	}
}
