/*
 * Chains two background stages. When the watched worker reports done, its result list goes to a
 * new ReplayGainWorker. That worker also receives a TaskDoneRunnable, which calls the panel's
 * refreshAfterChange. The owner field is package-visible so that runnable can reach the panel.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final
class WorkerDoneListener2
implements PropertyChangeListener
{

    final 		FileArchivePanel owner;
    private 	SwingWorker worker;


    WorkerDoneListener2(FileArchivePanel owner, SwingWorker worker)
    {
        this.owner = owner;
        //
        this.worker = worker;
    }


    public final void propertyChange(PropertyChangeEvent evt)
    {
        if (WindowUtils2.isDoneEvent(evt))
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
            // A failed get() has already been logged and leaves list null. In that case, or when
            // the worker returned null, the chain stops here.
            if (list == null)
            {
                return;
            }
            TaskDoneRunnable task = new TaskDoneRunnable(this);
            ReplayGainWorker w = new ReplayGainWorker(list, task);
            w.execute();
        }
    }

}
