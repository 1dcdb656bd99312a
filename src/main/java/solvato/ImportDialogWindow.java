/*
 * The import dialog's window; both buttons hide it through ImportDialog.closeDialog. ok first sets
 * the owner's result to 0, and cancel leaves the result unchanged.
 */
package solvato;

import java.awt.Frame;

final class ImportDialogWindow extends OkCancelDialog2 {
	private ImportDialog owner;

	ImportDialogWindow(ImportDialog importDialog, Frame f, String title, boolean modal) {
		super(f, title, true);
		this.owner = importDialog;
	}

	@Override
	public final void cancel() {
		ImportDialog.closeDialog(owner);
	}

	@Override
	public final void ok() {
		owner.result = 0;
		ImportDialog.closeDialog(owner);
	}
}
