package solvato;

import java.util.logging.Logger;

/**
 * Runs one thread that wakes every delay milliseconds and fires the dispatcher.
 */
final class TickTimer implements Runnable {

    private static final boolean ENABLED = true;
    private static long DEFAULT_DELAY = 1000;
    
    private long delay = DEFAULT_DELAY;
    private Broadcaster dispatcher;
    private Thread thread;

    /**
     * Returns the delay between ticks.
     *
     * @return the delay between ticks
     */
    private synchronized long getDelay() {
        return delay;
    }

    /**
     * Sets the delay between ticks
     *
     * @throws IllegalArgumentException if delay is less than or equal to zero
     */
    private synchronized void setDelay(long delay) {
        if (delay <= 0) {
            throw new IllegalArgumentException();
        }
        this.delay = delay;
    }

    private Broadcaster getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Broadcaster(this);
        }
        return dispatcher;
    }

    private Thread getThread() {
        if (thread == null) {
            thread = new Thread(this);
        }
        return thread;
    }

    /**
     * Clock timer must be started and stopped using start and stop methods.
     */
    @Override
    public final void run() {
        final Broadcaster dispatcher = this.getDispatcher();
        while (ENABLED) {
            try {
                Thread.sleep(getDelay());
            } catch (InterruptedException e) {
                return;
            }
            dispatcher.fire();
        }
    }

    /**
     * Adds listener which will be notified of time ticks.
     */
    public final void addListener(ControllerListener listener) {
        getDispatcher().addListener(listener);
    }

    /**
     * Removes listener. Only listeners previously added will be removed.
     */
    public final void removeListener(ControllerListener listener) {
        getDispatcher().removeListener(listener);
    }

    /**
     * Starts timer. Subsequent calls have no effect.
     */
    public final synchronized void start() {
        try {
            getThread().start();
        } catch (IllegalThreadStateException e) {
            logInfo(e.toString());
        }
    }

    private static final void logInfo(String msg) {
        Logger.getLogger("um").info("Timer::" + msg);
    }

    /**
     * Stops timer if currently running.
     */
    public final synchronized void stop() {
        getThread().interrupt();
    }
}
