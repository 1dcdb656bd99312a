package solvato;

import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

////////////////////////////////////////////////////////////////////////////////
/**
 * Loads thumbnail images in background worker threads and keeps them in a cache.
 */
public final class ThumbnailLoader 
{
    /**
     * ThumbnailWorker waits on this same object. Touch the queue only while synchronized on it.
     */
    Queue pendingQueue = new LinkedList();
    Logger logger = Logger.getLogger(getClass().getName());

    private ExecutorService executor;
    Cache cache;
    Repaintable listener;
    private static ThumbnailLoader instance;
    boolean shutdown = false;
    
    //--------------------------------------------------------------------------
    /**
     * Checks for a file in the cache. If it is found it is returned.  
     * If it is not found this asks for it to be loaded.
     * @param file
     * @return May return null if the file is not in the cache yet.
     */
    private BufferedImage fetchImage(Track3 file)
    {
        // A miss queues a load and returns null at once. The same key can be queued several times
        // before the first load finishes.
        Element element = cache.get(file.getKey());

        if (element == null)
        {
        	this.enqueue(file);
            return null;
        }

        BufferedImage image = (BufferedImage) element.getObjectValue();

        return image;
    }



    //--------------------------------------------------------------------------
    public ThumbnailLoader() 
    {
        this.cache = CacheRegistry.getInstance().getCoverCache();
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        int numberOfThreads = Math.max(numberOfCores, 1); // just so we always have at least one thread

        executor = Executors.newFixedThreadPool(numberOfThreads);
        // Each worker loops until shutdown, so it holds its pool thread for good and the pool has
        // no spare thread.
        for (int i = 0; i < numberOfThreads; i++) 
        {
            executor.execute(new ThumbnailWorker(this));
        }
    }

    
    //--------------------------------------------------------------------------
    /*                           Private part                                   */
    //--------------------------------------------------------------------------
    private void notifyListener(Track3 file) 
    {
        if (listener != null) 
        {
            listener.repaint();
        }
    }

    //--------------------------------------------------------------------------
    private void setListener(Repaintable listener) 
    {
        this.listener = listener;
    }

    //--------------------------------------------------------------------------
    private void enqueue(Track3 file)
    {
    	synchronized (this.pendingQueue)
    	{
    		pendingQueue.offer(file);
            // Offer and notify must happen under the lock the workers wait on. Otherwise a worker
            // can miss the wake-up.
            pendingQueue.notify();
    	}
    }

    //--------------------------------------------------------------------------
    private void shutdown()
    {
        // Workers check this flag only between items. One waiting on an empty queue stays parked
        // until the next enqueue.
        shutdown = true;
    }
}
