/*
 * SwingWorker that walks a file array on its background thread and reads tags for each entry. For
 * a playlist file it reads each listed path as a Track, it reads other files directly, and it
 * skips directories. It fires progress_max once, progress_value after each entry and task_done at
 * the end, and it publishes the 1-based index of each entry, which process only reads. A null or
 * empty array fires none of these and returns the done message at once.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

public final class FileAddingWorker extends SwingWorker
{

	public FileAddingWorker(FaCheckerFrame owner,File[] files)
	{
		this.files = files;
	}

	private java.util.logging.Logger logger= java.util.logging.Logger.getLogger(this.getClass().getName());

	private FaCheckerFrame owner;
	private File[] files;
	private int fileCount=0;
	private boolean done;
		
	protected final Object doInBackground() throws Exception
	{
		this.setProgress(0);
		int index;
		if (this.files!= null && this.files.length > 0)
		{
			logger.info("Add "+files.length + "files ");
		
			
			this.fileCount = this.files.length;
			// Old values are 0, and PropertyChangeSupport drops an event only when old and new
			// values are equal; with at least one file, fileCount and every index fired are at
			// least 1, so each event goes out.
			firePropertyChange("progress_max", 0, this.fileCount);
			index = 0;
			PlaylistIO pi= new PlaylistIO();
			// The loop runs until done is set, which happens once index reaches fileCount, or
			// until the worker is cancelled. Cancellation is checked only between entries.
			while (!done && !isCancelled())
			{
                
				publish (new Object[]
				         {(index+1)});
				logger.fine("files[" + index + "] = "
						+ this.files[index]);
				if (this.files[index].isDirectory() ){
									
				}
				else{
				if (PlaylistIO.isPlaylistFile(this.files[index]))	{
					ArrayList<String> playlist= pi.readPlaylist(this.files[index]);
				
					for (String s : playlist)
					{
						try
						{
							Track track = new Track(s);
							// Invalid playlist tracks are skipped without a message, and a
							// FileNotFoundException on one entry is logged while the rest
							// continue.
							if (track.isValid())
							{
								
								TagManager.getInstance().readTags(track);
								
							}
						}catch (FileNotFoundException ex)
						{
							logger.log(Level.WARNING,"",ex);
						}
					}
				}
				else{
				try{
					Track track= new Track(this.files[index].getPath());
					logger.fine("Read ID3 of file = "+track);
					TagManager.getInstance().readTags(track);			
				} catch (FileNotFoundException ex)
				{
					logger.log(Level.WARNING, "", ex);
				}
				}
				}
				
				index++;
					firePropertyChange("progress_value", 0,
							index);
					int progress = (int) ((double) index / (double) this.fileCount * 100.0);
				
				if (index>=this.fileCount) done = true;
				
			}
			
			// Fired from false to true, so listeners keyed on task_done see it exactly once per
			// run that had files.
			this.firePropertyChange("task_done", false, true);
			
		}
		
		return "Adding Files done.";
	}
	
	protected final void process(Object... objects)
	{
		final int songIndex = (Integer) objects[0];
		final File[] f2 = this.files;
		
	}
	
	
}
