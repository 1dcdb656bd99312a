/*
 * Fixed set of mouse event kinds that pair each other as opposites, compared by identity. opposite
 * maps each kind to its partner.
 */
package solvato;

/**
 * The mouse events a fader can be triggered by (see MouseListenerBridge). A press and its release
 * are each other's opposite, and so are entering and leaving.
 */
public final class MouseAction extends EventType {

    private MouseAction(String s) {
        super(s);
    }
    /**
     * These five constants are the only instances, since the constructor is private.
     */
    public final static MouseAction ENTERED  = new MouseAction("MouseEntered");
    public final static MouseAction EXITED   = new MouseAction("MouseExited");
    public final static MouseAction PRESSED  = new MouseAction("MousePressed");
    public final static MouseAction RELEASED = new MouseAction("MouseReleased");
    public final static MouseAction CLICKED  = new MouseAction("MouseClicked");

    @Override
    public final EventType opposite() {
        if (this == ENTERED) return EXITED;
        if (this == EXITED) return ENTERED;
        if (this == PRESSED) return RELEASED;
        if (this == RELEASED) return PRESSED;
        // CLICKED has no partner, so it is its own opposite. Any other instance would behave the
        // same way.
        return this;
    }
}
