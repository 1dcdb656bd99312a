/*
 * Runnable that reveals the selected group's folder in the platform file browser, using the
 * group's description as the folder path. It stops without acting when no group is selected or the
 * description is null. If the reveal fails, it only logs at info level.
 */
package solvato;

import java.io.File;

//===== OpenFolderInExplorerTask
final
class OpenFolderInExplorerTask
implements Runnable
{

    
    
    private	FileArchivePanel 		owner;
	
	
	OpenFolderInExplorerTask(FileArchivePanel owner)
	{
		this.owner	= owner;
	}
	
	
	
    @Override
    public final void run()
    {
        Playlist3 selectedPlaylist;
        //
        if ((selectedPlaylist = owner.getGroupTree().getSelectedGroup()) == null)
        {
            return;
        }
        //
        if (selectedPlaylist.getDescription() == null)
        {
            return;
        }
        File folder = new File(selectedPlaylist.getDescription());

        // Try to show the file in an OS-specific manner:
        boolean successful;
        if ((successful = DesktopUtils.revealFile(folder)))
        {
            // SUCCESS!
        } else
        {
            owner.logger.info("Failed opening folder "+ folder +" in Explorer");
        }
    }

}
