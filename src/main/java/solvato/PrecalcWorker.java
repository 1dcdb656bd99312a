/*
 * Loads the archive's root group in the background and hands each element to the table model's
 * precalculator. Progress goes out as property-change events: precalc_done before any work, then
 * progress_max, one progress_value per element, then task_done.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class PrecalcWorker extends SwingWorker {

    private FileArchive owner;


    PrecalcWorker(FileArchive owner) {

        this.owner = owner;
    }


    protected final Object doInBackground() {

        Playlist3 group = owner.database.loadRootGroup();

        final String PRECALC_DONE = "precalc_done";

        firePropertyChange(PRECALC_DONE, false, true);




        final String PROGRESS_MAX = "progress_max", PROGRESS_VALUE = "progress_value";

        // Progress runs from 1 to group.size(), one step per page. Every element must be an
        // Playlist3.
        firePropertyChange(PROGRESS_MAX, 0, group.size());




        // cause background precalculation to be done
        int i=0;

        for (Object obj : group) {

            // An element that is not a Playlist3 throws ClassCastException here and ends the loop.
            Playlist3 page = (Playlist3) obj;


            AppContext.getInstance().getTableModel().getPrecalculator().precalculate(page);

            firePropertyChange(PROGRESS_VALUE, 0, ++i);
        }

        return true;
    }


    @Override
    protected final void done() {

        super.done();

        // SwingWorker calls done() on the event thread once doInBackground ends, even by
        // exception.
        final String TASK_DONE = "task_done";

        firePropertyChange(TASK_DONE, false, true);
    }
}
