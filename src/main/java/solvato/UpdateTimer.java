/*
 * Shared Swing timer that fires every 50 ms by default and forwards each tick, in registration
 * order, to its listeners. It starts as soon as the instance is created and runs until stopTimer
 * is called.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.Timer;

public final class UpdateTimer implements ActionListener {

    private static UpdateTimer instance;
    private LinkedList listeners;
    private Timer timer;
    private int delay;

    public static synchronized UpdateTimer getInstance() {
        if (instance == null) {
            instance = new UpdateTimer();
        }

        return instance;
    }

    /**
     * Creates the instance if needed, then changes the timer's period.
     */
    private static synchronized UpdateTimer applyDelay(final int d) {
        if (instance == null) {
            instance = new UpdateTimer();
        }

        instance.setDelay(d);
        return instance;
    }

    private void setDelay(final int d) {
        delay = d;
        timer.setDelay(delay);
    }

    private UpdateTimer() {
        listeners = new LinkedList();
        delay = 50;
        timer = new Timer(delay, this);
        // Coalescing merges queued ticks into one when the event thread falls behind.
        timer.setCoalesce(true);

        if (!timer.isRunning()) {
            timer.start();
        }
    }

    private void startTimer() {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public final void actionPerformed(final ActionEvent event) {

        // Listeners run on the Swing event thread in list order; the size is read on each pass, so
        // a listener added during dispatch is called in the same tick.
        for (int i = 0; i < listeners.size(); ++i) {
            ((ActionListener) listeners.get(i)).actionPerformed(event);
        }
    }

    private void addListener(final ActionListener listener) {
        listeners.addLast(listener);
    }

    private void removeListener(final ActionListener listener) {
        listeners.remove(listener);
    }

    public final void stopTimer() {
        if (timer.isRunning()) {
            timer.stop();
        }
    }
}
