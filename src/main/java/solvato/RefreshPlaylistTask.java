/*
 * A Runnable that refreshes the player opposite second, but only when first and second are
 * different panels and second still holds the track captured at construction.
 */
package solvato;

final class RefreshPlaylistTask implements Runnable {

    private SoundPlayerPanel first;
    private SoundPlayerPanel second;
    private Track current;
    private ActionRegistry origin;

    RefreshPlaylistTask(ActionRegistry origin, SoundPlayerPanel first, SoundPlayerPanel second, Track current) {
        this.first = first;
        this.second = second;
        this.current = current;
    }

    @Override
    public final void run() {
        // Example: if second has loaded another track since the task was built, nothing is
        // refreshed.
        if (first.equals(second) || !second.getTrack().equals(current)) {
            return;
        }
        DualSoundPlayer.getInstance().getOtherPlayer(second).refresh();
    }
}
