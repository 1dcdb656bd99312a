/*
 * Shows the playlist panel of the mixer's crossfader section when PlaylistAction runs it on the
 * event thread.
 */
package solvato;

final class PlaylistRunnable implements Runnable {

    private PlaylistAction action;

    PlaylistRunnable(PlaylistAction action) {
    }

    @Override
    public final void run() {
        MixerPanel2.getInstance().getCrossfaderSection().showPlaylistPanel();
    }
}
