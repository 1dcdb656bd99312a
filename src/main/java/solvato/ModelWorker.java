/*
 * Base for a SwingWorker tied to one Track. Subclasses supply the work, and the track stays fixed
 * for the worker's life.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Background work done for one track (the model), such as loading it into a deck.
 */
public abstract class ModelWorker extends SwingWorker<Object, Object> {

    /** The track the work is done for. */
    protected final Track model;

    /**
     * The track is final, so it cannot change while the work runs.
     */
    protected ModelWorker(Track model) {
        this.model = model;
    }

    public final Track getModel() {
        return model;
    }

    /** The track being loaded (same as {@link #getModel()}). */
    public final Track getTrack() {
        return getModel();
    }
}
