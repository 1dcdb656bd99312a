/*
 * After a deletion, this gives the table model focus and reselects the earlier row index, or
 * clears the selection when fewer rows now remain.
 */
package solvato;

final class DeleteFilesDoneTask implements Runnable {
	private DeleteFilesWorker worker;

	DeleteFilesDoneTask(final DeleteFilesWorker worker) {
		this.worker = worker;
	}

	@Override
	public final void run() {
		this.worker.table.controller.getTableModel().requestFocus();
		if (this.worker.selectedRow < this.worker.table.getRowCount()) {
			this.worker.table.selectRow(this.worker.selectedRow);
		} else {
			this.worker.table.resetSelection();
		}
	}
}
