/*
 * Swing action in SheetDialog's root pane under the execute command; it hands any trigger to the
 * dialog's ok method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SheetOkAction extends AbstractAction {

	private SheetDialog dialog;

	SheetOkAction(SheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.ok();
	}

}
