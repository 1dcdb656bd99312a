package solvato;

// loads all rows of a group in the worker thread and caches them
final class RowLoadTask
        implements Runnable
{
	private PlaylistTableModel2 owner;
	private Playlist3 request;
	
	RowLoadTask(PlaylistTableModel2 table, Playlist3 group)
	{
		owner = table;
		request = group;
	}
	
	@Override
	public final void run()
	{
		// Interruption is checked once. A load interrupted later still replaces the owner's rows.
		if (!owner.loadThread.isInterrupted())
		{
			owner.tracks = owner.fileArchive.loadGroupFiles(this.request);
			// Requires the owner's rowCache to exist.
			owner.rowCache.put(request.getName4(), owner.tracks);
			
			owner.fireTableDataChanged();
		}
	}
}
