/*
 * A UserPanel subtype that adds only refresh(), a public name for the inherited update(), so
 * holders of this type can reload the picture.
 */
package solvato;

/**
 * The user picture widget ({@link UserPanel}, "userpic") as the panel registry and the middle
 * console hold it.
 */
public final class StatusView extends UserPanel {

    public StatusView() {
        super();
    }

    /** Reloads the picture from the path stored in the preferences. */
    public final void refresh() {
        update();
    }
}
