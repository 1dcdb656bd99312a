/*
 * Loads the track found at a stored row index into the drop target owner's deck, reading from the
 * waitlist table in waitlist mode or the owner's playlist table otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class SelectTrackTask2 implements Runnable {

    private int index;
    private PlaylistDropTarget dropTarget;

    SelectTrackTask2(PlaylistDropTarget dropTarget, int index) {
        this.dropTarget = dropTarget;
        this.index = index;
    }

    @Override
    public final void run() {
        Track nextTrack;

        if (SystemPreferences.getInstance().isWaitlistMode()) {
            PanelRegistry registry = PanelRegistry.getInstance();
            nextTrack = registry.waitlistPanel.getPlaylistPanel().getTable().getTrackAtIndex(index);
        } else {
            nextTrack = dropTarget.owner.getPlaylistView().getTable().getTrackAtIndex(index);
        }
        // When no track is found at the index, nothing is loaded.
        if (nextTrack != null) {
            dropTarget.owner.loadTrack(nextTrack, true, new Runnable[0]);
        }
    }
}
