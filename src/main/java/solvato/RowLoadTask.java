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
			final var loaded = owner.fileArchive.loadGroupFiles(this.request);
			javax.swing.SwingUtilities.invokeLater(() -> {
				owner.tracks = loaded;
				// Requires the owner's rowCache to exist.
				owner.rowCache.put(request.getItemName(), owner.tracks);
				
				owner.fireTableDataChanged();
			});
		}
	}
}
