/*
 * Runnable for the track select handler that calls moveSelectionDown(false) on the track table
 * captured when it was built.
 */
package solvato;

import solvato.DenonLightController.TrackSelectHandler;

final class ListNextTask implements Runnable {
    private TrackSelectHandler handler;
    private TrackTable list;

    ListNextTask(final TrackSelectHandler handler, final TrackTable list) {
        super();
        this.list = list;
    }

    @Override
    public final void run() {
        this.list.moveSelectionDown(false);
    }
}
