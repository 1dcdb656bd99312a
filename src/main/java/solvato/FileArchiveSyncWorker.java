package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Processes a list of FileArchive synchronisation actions in the background.<br>
 * The actions are executed in the order of the list.
 */
public final class FileArchiveSyncWorker extends SwingWorker {
    
    private Logger logger = Logger.getLogger(getClass().getName());
    private static int STATUS_PENDING = 0;
    private static int STATUS_DONE    = 1;
	private FileArchive syncManager;
	
	private Playlist3 owner;

    /**
     * A List of MidiAction objects to be executed sequentially.
     */
    private ArrayList actions;

    /**
     * Total number of actions (size).<br>
     */
    private int actionCount;

    public FileArchiveSyncWorker(Playlist3 owner, ArrayList actions) {
		this.actions = actions;
		// Progress is measured against the list size taken here, at construction.
		actionCount = this.actions.size();
		syncManager = FileArchive.getInstance();
    }

    /**
     * Runs the actions in list order and reports progress as a percentage after each one.
     */
    protected final Object doInBackground() {
        logger.info(new StringBuilder("Processing FileArchive synchronisation actions. count=")
                .append(actionCount)
                .toString());
        int count = 0;
        
        MidiAction action;
        for (Iterator it=actions.iterator(); it.hasNext(); ) {
        	action = (MidiAction)it.next();
            count++;
            // Integer percentage of actions handled so far. With 4 actions the steps are 25, 50,
            // 75 and 100; with 3 the first is 33. An empty list never enters the loop, so the
            // divisor is never zero here.
            int progress = (count*100)/actionCount;
            
			// Actions of any other type are skipped but still count towards progress.
			if (action instanceof AddGroupAction) {
				AddGroupAction act = (AddGroupAction)action;
				syncManager.addGroup(act.group.getParent(), act.group);
			} else if (action instanceof RemoveGroupAction) {
				RemoveGroupAction act = (RemoveGroupAction)action;
                syncManager.removeGroup(act.group);
			} else if (action instanceof AddFileAction ) {
				AddFileAction act = (AddFileAction)action;
                syncManager.addFileToGroup(act.group, act.file, true, false);
			} else if (action instanceof RemoveFileAction ) {
				RemoveFileAction act = (RemoveFileAction)action;
				syncManager.removeFile(act.file);
			}
			
            // Progress is reported only after the action has run.
            setProgress(progress);
        }

        // Custom event signalling that all actions have been processed.
        firePropertyChange("task_done", false, true);

        return true;
    }

}
