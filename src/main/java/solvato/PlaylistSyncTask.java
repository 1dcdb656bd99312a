/*
 * A Runnable that moves the selected rows of the wish list table into another table, the waitlist
 * table in waitlist mode or otherwise the playlist of the player at the stored index, and then
 * removes them from the wish list.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

final class PlaylistSyncTask implements Runnable {

    private int index;
    private ActionRegistry origin;

    PlaylistSyncTask(ActionRegistry origin, int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        WishListTable panel = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
        ArrayList list = panel.getSelectedRowsList();
        // A null or empty selection ends the task without touching any table.
        if (list == null || list.size() <= 0) {
            return;
        }
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            WaitListTable table = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
            if (table != null) {
                table.addRows(list);
                table.refreshTable();
            }
        } else {
            SoundPlayerPanel player = MainWindow2.getInstance().getPlayers().getPlayer(index);
            if (player != null) {
                player.getPlaylistView().getTable().addRows(list);
                player.getPlaylistView().getTable().refreshTable();
            }
        }
        // Removal follows the copy, runs in both modes, and passes false to removeRows before the
        // wish list is redrawn.
        panel.removeRows(list, false);
        panel.refreshTable();
    }
}
