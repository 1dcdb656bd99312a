/*
 * Runs queued SwingWorkers one at a time on its own thread. enqueue adds a worker and notifies,
 * while run waits while the queue is empty, takes the next worker, calls execute and then blocks
 * on get, so the next worker starts only after the previous one has finished. The constructor
 * starts the thread itself.
 */
package solvato;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

////////////////////////////////////////////////////////////////////////////////
public class WorkerQueueThread extends Thread
{
    private LinkedList workerQueue;
    private boolean running = false;
    private Logger logger = Logger.getLogger(getClass().getName());

    //--------------------------------------------------------------------------
    protected WorkerQueueThread()
    {
        super();
        this.workerQueue = new LinkedList();
        // running is set before start so that the loop is active from its first check.
        this.running = true;
        this.start();
    }

    //--------------------------------------------------------------------------
    private void restart()
    {
        this.running = true;
        start();
    }

    //--------------------------------------------------------------------------
    public void run()
    {
        SwingWorker worker = null;

        while(this.running)
        {
            synchronized(this.workerQueue)
            {
                // Waits only when the queue is empty, and the poll below takes the worker that
                // enqueue added.
                if (this.workerQueue.isEmpty())
                {
                    try
                    {
                        this.workerQueue.wait();
                    }
                    catch (InterruptedException ex)
                    {
                        this.logger.log(Level.WARNING, "", ex);
                    }
                }
                worker = (SwingWorker) this.workerQueue.poll();
            }
            try
            {
                // start the worker
                worker.execute();
                // need to call this to get the worker to finish 
                // before we execute the next one:
                worker.get();
            }
            catch (Exception ex)
            {
                // Failures are logged and the loop goes on to the next worker.
                this.logger.log(Level.WARNING, "", ex);
            }
            catch (Throwable ex)
            {
                // Catches Errors as well, so that one failing worker does not end this thread.
                this.logger.log(Level.WARNING, "", ex);
            }
        }
    }
    
    //--------------------------------------------------------------------------
    public final void enqueue(SwingWorker worker)
    {
        synchronized(this.workerQueue)
        {
            this.workerQueue.offer(worker);
            // notify wakes one waiter, which in the shown code is the run loop.
            this.workerQueue.notify();
        }
    }

    //--------------------------------------------------------------------------
    private void stopRunning()
    {
        // Takes effect only at the next check of the loop condition, after any wait in progress
        // and the current worker have finished.
        this.running = false;
    }

}
