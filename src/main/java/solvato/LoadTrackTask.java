/*
 * Adds the track to the track table of the channel's deck, then loads it into that deck with an
 * empty array of follow-up tasks, and only then refreshes the table so the added row is shown.
 */
package solvato;

final class LoadTrackTask implements Runnable {

    LoadTrackTask(AbstractDeckController mixer, int channel, Track3 track) {
        this.mixer = mixer;
        this.channel = channel;
        this.track = track;
    }

    @Override
    public final void run() {
        SoundPlayerPanel deck = mixer.getDeck(channel);
        PlaylistView view = deck.getPlaylistView();
        AbstractTrackTable table = view.getTrackTable();
        table.addTrack(track);
        deck.loadTrack(track, new Runnable[0]);
        table.refreshTable();
    }

    private AbstractDeckController mixer;
    private int channel;
    private Track3 track;
}
