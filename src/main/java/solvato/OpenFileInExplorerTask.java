/*
 * Runnable that asks the desktop to reveal the first selected track's file in the platform file
 * browser. With no selected track it does nothing, and a failed reveal is only logged at info
 * level.
 */
package solvato;

//===== OpenFileInExplorerTask
final
class OpenFileInExplorerTask
implements Runnable
{
	private	FileArchivePanel 		owner;
	
	
	OpenFileInExplorerTask(FileArchivePanel owner)
	{
		this.owner	= owner;
	}
	
	
    public final void run()
    {
        Track3 selectedTrack;

        if ((selectedTrack = owner.getTableModel().getFirstSelectedTrack()) == null)
        {
            return;
        }

        // Try to show the file in an OS-specific manner:
        boolean successful;
        if ((successful = DesktopUtils.revealFile(selectedTrack.getFile())))
        {
            // SUCCESS!
        } 
        else
        {
            owner.logger.info("Failed opening file "+selectedTrack.getFile()+" in Explorer");
        }
    }
}
