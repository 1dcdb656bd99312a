/*
 * Unless a cell is being edited, this posts a PlayerStateEvent with code 24 that carries a
 * SampleTooltip for the selected track and its table index. Any exception is dropped silently.
 */
package solvato;

final class RowActivationTask implements Runnable {
	private ActivateRowAction action;

	RowActivationTask(final ActivateRowAction activateRowAction) {
		this.action = activateRowAction;
	}

	@Override
	public final void run() {
		if (!this.action.table.isEditing()) {
			try {
				final Track3 track = this.action.table.getSelectedTrack();
				final int row = this.action.table.indexOfTrack(track);
				if (track != null) {
					CommandBus.getInstance().post(new PlayerStateEvent(24, new SampleTooltip(track, this.action.table, row)));
				}
			} catch (final Exception ex) {}
		}
	}
}
