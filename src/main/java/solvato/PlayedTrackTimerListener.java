package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listeners to timer events and adds a file to the history.
 *
 */
final class PlayedTrackTimerListener implements ActionListener {
  /**
   * Creates the listener.
   *
   * @param playHistory the history to be managed
   * @param event       the state change
   */
  PlayedTrackTimerListener(HistoryManager playHistory, PlayerEvent event) {
    this.history = playHistory;
    this.entry = event;
  }


  /**
   * Adds the file to the history if the player still plays it.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    SoundPlayerPanel player = entry.player;
    Track file = player.getTrack();

    // The track counts as played only if the same player is still playing the same track when the
    // timer fires. A stopped or switched player drops it.
    if (player.isPlaying() && file != null && file.equals(entry.track)) {
      file.markPlayed();
      FileArchive.getInstance().updateTrack(file);

      HistoryEntry entry = new HistoryEntry(this.entry.track);
      history.addEntry(entry);

      Playlist3 session = FileArchivePanel.getInstance().getSelectedGroup();

      // Listeners are told about the played track before the view is refreshed.
      PlayerEvent event = new PlayerEvent(31);
      event.track = file;
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);

      // The view is reloaded only when a session is the selected group.
      if (session instanceof CueSnapshot) {
        FileArchivePanel.getInstance().refreshView();
      }
    }
  }


  /**
   * the history to be managed
   */
  private HistoryManager history;

  /**
   * the state change that started the timer
   */
  private PlayerEvent entry;
}
