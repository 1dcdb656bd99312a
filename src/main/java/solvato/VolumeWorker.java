package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A SwingWorker that sets the volume of one deck on the event dispatch thread.
 *
 */
final class VolumeWorker extends SwingWorker {

    final int index;
    final double volume;
    final AbstractDeckController owner;

    VolumeWorker(AbstractDeckController owner, int index, double volume) {
        this.owner = owner;
        this.index = index;
        this.volume = volume;
    }

    @Override
    protected final Object doInBackground() {
        // The background thread only schedules the update. The volume itself is always set on the
        // event dispatch thread.
        SwingUtilities.invokeLater(new VolumeWorkerUpdate(this));
        return true;
    }
}
