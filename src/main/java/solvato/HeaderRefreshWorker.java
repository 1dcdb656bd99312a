/*
 * A SwingWorker whose background step does no work and returns null.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class HeaderRefreshWorker
        extends SwingWorker
{
	private PlaylistTableModel2 owner;
	
	HeaderRefreshWorker(PlaylistTableModel2 owner)
	{
		super();
	}
	
	protected final Object doInBackground()
	{
	    return null;
	}
}
