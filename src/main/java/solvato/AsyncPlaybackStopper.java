/*
 * Runnable that, when run, clears the loading flag on the playlist panel of the given player
 * panel.
 */
package solvato;

final class AsyncPlaybackStopper implements Runnable {

    private SoundPlayerPanel panel;
    private FileAddingWorker worker;

    AsyncPlaybackStopper(FileAddingWorker worker, SoundPlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.getPlaylistView().getPanel().setLoading(false);
    }
}
