package solvato;

/**
 * Runs after a track has been loaded into `toPlaylist` from another player.
 */
final class MoveTrackTask implements Runnable {

    private SoundPlayerPanel fromPlaylist;
    private SoundPlayerPanel toPlaylist;
    private Track track;
    private PlaylistDropTarget dropTarget;

    MoveTrackTask(PlaylistDropTarget dropTarget, SoundPlayerPanel fromPlaylist, SoundPlayerPanel toPlaylist, Track track) {
        this.fromPlaylist = fromPlaylist;
        this.toPlaylist = toPlaylist;
        this.track = track;
    }

    @Override
    public final void run() {
        if (!fromPlaylist.equals(toPlaylist)) {
            // Only when the panels differ and the target now holds the track is its timer task
            // finished.
            if (toPlaylist.getTrack().equals(track)) {
                Deck activeTimerTask = DualSoundPlayer.getInstance().getOtherPlayer(toPlaylist);
                activeTimerTask.unloadTrack();
            }
        }
    }
}
