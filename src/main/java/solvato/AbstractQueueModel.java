/*
 * Abstract table model for a queue that subclasses fill in: counts, cell values, track lookup by
 * row and back, adding tracks and storage access.
 */
package solvato;

import java.util.Observer;

public abstract class AbstractQueueModel extends TrackTableModel
implements Observer
{
	@Override
	public abstract int getRowCount();

	@Override
	public abstract int getColumnCount();

	@Override
	public abstract Object getValueAt(int row, int col);

	public abstract Track getTrack(int i);

	public abstract int indexOfTrack(Track t);

	@Override
	public abstract void addTrack(Track3 t);

	public abstract PlaylistStorage getHeaderModel();

	/**
	 * Protected, so only subclasses can create an instance.
	 */
	protected AbstractQueueModel() {}

}
