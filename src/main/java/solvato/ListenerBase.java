/*
 * Base for listeners that drive a shared Fader: subclasses pass each event to fire(EventType),
 * which compares it with the trigger set at construction.
 */
package solvato;

/**
 * Starts a fader when the event it waits for arrives. With unfire set, the opposite event stops
 * the fader again.
 */
public abstract class ListenerBase {

    /**
     * Protected so that subclasses can reach the fader directly.
     */
    protected Fader fader;
    private EventType trigger;
    private boolean unfire;

    protected ListenerBase(Fader fader) {
        this(fader, null, false);
    }

    protected ListenerBase(Fader fader, EventType trigger) {
        this(fader, trigger, false);
    }

    protected ListenerBase(Fader fader, EventType trigger, boolean unfire) {
        this.fader = fader;
        this.trigger = trigger;
        this.unfire = unfire;
    }

    /** Starts the fader. */
    protected void fire() {
        fader.start();
    }

    /**
     * Starts the fader when the event is the awaited one; with unfire, its opposite stops it.
     */
    protected void fire(EventType event) {
        if (event == trigger) {
            fire();
        } else if (unfire && trigger != null && event == trigger.opposite()) {
            // Stops only the fader's timer; the trigger null check above guards the opposite()
            // call, and events that match neither are ignored.
            fader.timer.stop();
        }
    }
}
