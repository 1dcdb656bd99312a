/*
 * Swing action in SheetDialog's root pane under the close command; Escape reaches the dialog's
 * cancel through it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SheetCancelAction extends AbstractAction {

	private SheetDialog dialog;

	SheetCancelAction(SheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.cancel();
	}
}
