/*
 * Runnable for the track select handler that calls moveSelectionUp(false) on the file archive tree
 * captured when it was built.
 */
package solvato;

import solvato.DenonLightController.TrackSelectHandler;

final class TreeExpandTask implements Runnable {
    private TrackSelectHandler handler;
    private FileArchiveTree folder;

    TreeExpandTask(final TrackSelectHandler handler, final FileArchiveTree folder) {
        super();
        this.folder = folder;
    }

    @Override
    public final void run() {
        this.folder.moveSelectionUp(false);
    }
}
