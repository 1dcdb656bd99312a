/*
 * Restarts playback after a forward track load. Property changes other than the done event are
 * ignored. On completion it reads the worker's Boolean result and calls startPlayback(true) on the
 * deck only when the result is true and the deck was active when the button was clicked. An
 * interrupted or failed get is logged as a warning.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class TrackForwardWorkerListener implements PropertyChangeListener {

    private SwingWorker worker;
    private boolean wasPlaying;
    private TrackForwardButton button;

    TrackForwardWorkerListener(TrackForwardButton button, SwingWorker worker, boolean wasPlaying) {
        this.button = button;
        this.worker = worker;
        this.wasPlaying = wasPlaying;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        if (WindowUtils2.isDoneEvent(event)) {
            try {
                Boolean boolean1;
                boolean1 = (Boolean) worker.get();
                if (boolean1 && wasPlaying) {
                    button.deck.startPlayback(true);
                }
            } catch (InterruptedException ex) {
                button.logger.log(Level.WARNING, "", ex);
            } catch (ExecutionException ex) {
                button.logger.log(Level.WARNING, "", ex);
            }
        }
    }
}
