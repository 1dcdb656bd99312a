/*
 * A Runnable that drops each carried track's cache and then inserts the tracks as a block at the
 * first given index, into the waitlist table in waitlist mode or otherwise into the target
 * player's playlist table.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

final class InsertTracksTask implements Runnable {

    private ArrayList items;
    private int[] indices;
    private SoundPlayerPanel target;
    private DualSoundPlayer origin;

    InsertTracksTask(DualSoundPlayer origin, ArrayList items, int[] indices, SoundPlayerPanel target) {
        this.items = items;
        this.indices = indices;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every item must be a Track, or the cast fails here before anything is inserted.
        for (Track t : (ArrayList<Track>) items) {
            t.clearCache((SoundPlayerPanel) null);
        }
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            // Only indices[0] is read, so indices must hold at least one element.
            PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().insertRows(items, indices[0]);
        } else {
            target.getPlaylistView().getTable().insertRows(items, indices[0]);
        }
    }
}
