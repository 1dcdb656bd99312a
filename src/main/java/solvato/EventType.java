/*
 * Named event kind whose toString gives its name. Subclasses override opposite to pair two kinds;
 * without an override a kind returns itself.
 */
package solvato;

/**
 * Kind of event that makes a ListenerBase start its fader. Each kind may have an opposite (focus
 * in and out, for example); by default a kind is its own opposite.
 */
public abstract class EventType {

    private String name;

    protected EventType(String name) {
        this.name = name;
    }

    public EventType opposite() {
        return this;
    }

    @Override
    public String toString() {
        return name;
    }
}
