package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter {

	/**
	 * Parent dialog
	 */
	private ImportBackupDialog dialog;

	/**
	 * Constructor
	 */
	DoubleClickListener(final ImportBackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Double Click: calls dialog ok.
	 * 
	 * @param event
	 *            - MouseEvent
	 */
	@Override
	public final void mouseClicked(final MouseEvent event) {
		// Any click count above one triggers ok, including triple clicks. Single clicks only
		// select a row.
		if (event.getClickCount() > 1) {
			dialog.ok();
		}
	}

}
