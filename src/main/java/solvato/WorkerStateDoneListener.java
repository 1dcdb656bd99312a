/*
 * Chains a tag-reading stage after a worker. Once the watched worker's "state" property becomes
 * DONE, its result list is read and an Id3TagReader is started on it. A TreeTaskDoneListener
 * refreshes the owner's view when that reader fires "task_done". The owner field is
 * package-visible so that listener can reach the panel.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingworker.SwingWorker.StateValue;

//===== WorkerStateDoneListener
final
class WorkerStateDoneListener
implements PropertyChangeListener
{

    private	SwingWorker worker;
    final FileArchivePanel owner;

    
    
    
    WorkerStateDoneListener(FileArchivePanel owner, SwingWorker worker)
    {
        this.owner = owner;
        //
        this.worker = worker;
    }

    
    

    public final void propertyChange(PropertyChangeEvent evt)
    {
        // Reacting only to the DONE state means get() below returns without waiting. PENDING and
        // STARTED events pass without effect.
        if (evt.getPropertyName().equals("state") &&
            ((StateValue) evt.getNewValue()).equals(StateValue.DONE))
        {
            ArrayList     list = null;
            try
            {
                list = (ArrayList) worker.get();
            } catch (InterruptedException e)
            {
                owner.logger.log(Level.WARNING, "", e);
            } catch (ExecutionException e)
            {
                owner.logger.log(Level.WARNING, "", e);
            }
            // A failed or null result stops here, so no tag reader is started.
            if (list == null)
            {
                return;
            }
            Id3TagReader id3Reader;
            (id3Reader = new Id3TagReader(list)).addPropertyChangeListener(new TreeTaskDoneListener(this));
            id3Reader.execute();
        }
    }

}
