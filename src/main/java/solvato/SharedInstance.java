package solvato;

/**
 * Lazily created shared instance.
 */
public final class SharedInstance extends WorkerQueueThread {
	
	private static SharedInstance instance;
    
    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static SharedInstance getInstance() {
        if( instance == null ) {
            instance = new SharedInstance();
        }
        return instance;
    }
    
    private SharedInstance() {
    }

    /** Queues the worker to run after the ones queued before it (enqueue). */
    public final void register(org.jdesktop.swingworker.SwingWorker worker) {
        enqueue(worker);
    }

}
