package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listeners to timer events and adds a file to the history.
 *
 */
final class PlayHistoryTimerListener implements ActionListener {
  /**
   * Creates the listener.
   *
   * @param playHistory the history to be managed
   * @param event       the state change
   */
  PlayHistoryTimerListener(PlayHistory playHistory, PlayerEvent event) {
    this.history = playHistory;
    this.event = event;
  }


  /**
   * Adds the file to the history.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // This runs on the event dispatch thread once the delay has passed, without checking whether
    // the track still plays.
    HistoryEntry entry = new HistoryEntry(event.track);
    history.add(entry);

    Playlist3 session = FileArchivePanel.getInstance().getSelectedGroup();
    // When the play history group is shown, the whole view is reloaded; when no group is selected
    // the track is appended to the current table model.
    if (session != null && session.getId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
      FileArchivePanel.getInstance().refreshView();
    }
    else if (session == null) {
      FileArchivePanel.getInstance().getTableModel().addTrack(event.track);
    }
  }


  /**
   * the playHistory to be managed
   */
  private PlayHistory history;

  /**
   * the state change that started the timer
   */
  private PlayerEvent event;
}
