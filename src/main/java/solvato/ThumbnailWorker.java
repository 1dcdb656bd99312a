/*
 * Worker loop for ThumbnailLoader: it takes Track3 items from the loader's pendingQueue, loads
 * each cover image, stores it in the loader's cache under the track's key and asks the listener to
 * repaint. It shares the queue's lock with ThumbnailLoader.enqueue, which offers an item and
 * notifies one waiting worker.
 */
package solvato;

import java.util.logging.Level;

import net.sf.ehcache.Element;

////////////////////////////////////////////////////////////////////////////////
final class ThumbnailWorker extends Thread
{
    private ThumbnailLoader owner;

    //--------------------------------------------------------------------------
    ThumbnailWorker(ThumbnailLoader owner) 
    {
        this.owner = owner;
    }

    //--------------------------------------------------------------------------
    public final void run() 
    {
        // The shutdown flag is read once per pass, so a worker blocked in wait sees it only after
        // it is woken.
        while (!this.owner.shutdown) 
        {
            Track3 file = null;
            synchronized (this.owner.pendingQueue) 
            {
                // Waits only while the queue is empty, and poll can still return null after
                // waking, which the null check below handles.
                if (this.owner.pendingQueue.isEmpty()) 
                {
                    try 
                    {
                        this.owner.pendingQueue.wait();
                    } 
                    catch (InterruptedException e) 
                    {
                        this.owner.logger.log(Level.WARNING, "", e);
                    }
                }
                file = (Track3) this.owner.pendingQueue.poll();
            }
            if (file != null) 
            {
                // The cover is loaded outside the lock so that other workers can take items while
                // this one works.
                this.owner.cache.put(new Element(file.getKey(), file.loadCoverImage()));
                if (this.owner.listener != null)
                {
                    this.owner.listener.repaint();
                }
            }
        }
    }   
}
