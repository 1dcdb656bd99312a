/*
 * Download listener for the panel. When a download finishes and the folder watcher does not yet
 * cover the panel's current group, it opens that group's property editor. The check repeats for
 * every finished download, and start and change notifications are ignored.
 */
package solvato;

import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

//===== YoutubeDownloadListener
final
class YoutubeDownloadListener
implements YoutubeDownloaderListenerProxy
{

    private	FileArchivePanel owner;

    YoutubeDownloadListener(FileArchivePanel owner)
    {
    	this.owner = owner;
    }
    
	public final void downloadFinished(YoutubeDownloadTaskProxy downloadTask)
	{
		FolderWatcher folderWatcher = FolderWatcher.getInstance();
		// If current group is not yet covered by FolderWatcher ..
		if (!folderWatcher.containsGroup(owner.groups.getCurrentGroup()))
		{
			owner.editGroupProperties(owner.groups.getCurrentGroup());
		}
	}
	public final void downloadStarted(YoutubeDownloadTaskProxy downloadTask)
	{
	}
	public final void downloadChanged(YoutubeDownloadTaskProxy downloadTask)
	{}

}
