package solvato;

/**
 * Runs after a track has been loaded into `toDeck` from another player.
 */
final class MoveTrackTask implements Runnable {

    private SoundPlayerPanel fromDeck;
    private SoundPlayerPanel toDeck;
    private Track track;
    private PlaylistDropTarget dropTarget;

    MoveTrackTask(PlaylistDropTarget dropTarget, SoundPlayerPanel fromDeck, SoundPlayerPanel toDeck, Track track) {
        this.fromDeck = fromDeck;
        this.toDeck = toDeck;
        this.track = track;
    }

    @Override
    public final void run() {
        if (!fromDeck.equals(toDeck)) {
            // Only when the decks differ and the target now holds the track is the other deck
            // unloaded.
            if (toDeck.getTrack().equals(track)) {
                Deck otherDeck = DualSoundPlayer.getInstance().getOtherPlayer(toDeck);
                otherDeck.unloadTrack();
            }
        }
    }
}
