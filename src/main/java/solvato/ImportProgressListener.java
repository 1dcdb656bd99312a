/*
 * Follows the hard-disk scan worker and starts the second stage of an import. While scanning, each
 * "progress" event carries a ScreenPosition that updates the scan dialog's counters. On
 * "task_done" the dialog is closed, the found list is read from the worker, and a
 * FileArchiveSyncWorker is started to add that list to the source playlist. An
 * ImportProgressMonitorListener watches that second worker through a ProgressMonitor. The target
 * playlist, label and owner are package-visible so that listener can refresh the tree afterwards.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ProgressMonitor;

//===== ImportProgressListener
final
class ImportProgressListener
implements PropertyChangeListener
{
    private HardDiskScanDialog 	progressDialog;
    private FileArchiveSyncWorker2 fileListWorker;
    final 	Playlist3  			targetPlaylist;
    private Playlist3  			sourcePlaylist;
    final 	String  			label;
    final 	FileArchivePanel 		owner;
    
    
    
    ImportProgressListener(FileArchivePanel owner,
    					   HardDiskScanDialog progressDialog,
                           FileArchiveSyncWorker2 fileListWorker,
                           Playlist3 playlist,
                           String label,
                           Playlist3 targetPlaylist)
    {
        this.owner = owner;
        //
        this.progressDialog = progressDialog;
        this.fileListWorker = fileListWorker;
        this.sourcePlaylist = playlist;
        this.label = label;
        this.targetPlaylist = targetPlaylist;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt)
    {
    	
    	// Case Progress
        if (evt.getPropertyName().equals("progress"))
        {
            ScreenPosition newVal;
            
            // The event's value carries two counts: xOffset is the number of directories scanned
            // and yOffset the number of files found.
            newVal = (ScreenPosition) evt.getNewValue();
            this.progressDialog.setDirsScanned(newVal.xOffset);
            this.progressDialog.setFilesFound(newVal.yOffset);
            return;
        }
        
        
        // Case Task done
        if (evt.getPropertyName().equals("task_done"))
        {
            ProgressMonitor         progressMonitor;

            this.progressDialog.dispose();
            try
            {
                ArrayList   list;
                FileArchiveSyncWorker lc;

                // If the scan threw, get() raises an ExecutionException, which is only logged, and
                // no sync worker is started.
                list = (ArrayList) this.fileListWorker.get();
                String message = owner.messages.getText("filearchive/table/progress_add");
                // "$1" in the message becomes the number of files found, so 42 files puts 42 in
                // the text. The monitor's 0 to 100 range matches SwingWorker progress values.
                progressMonitor = new ProgressMonitor(MainWindow2.getInstance(),
                										message.replace("$1", String.valueOf(list.size())), "",
                                                      0, 100);
                (lc = new FileArchiveSyncWorker(this.sourcePlaylist, list))
                        .addPropertyChangeListener(new ImportProgressMonitorListener(this, progressMonitor));
                lc.execute();
            } catch (InterruptedException e)
            {
                owner.logger.log(Level.WARNING, "", e);
            } catch (ExecutionException e)
            {
                owner.logger.log(Level.WARNING, "", e);
            }
        }
    }

}
