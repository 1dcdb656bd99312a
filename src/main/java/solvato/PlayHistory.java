package solvato;

import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Remembers all files in the history.
 *
 */
public final class PlayHistory implements PlayerStateListener {
  /**
   * Creates the empty history.
   */
  private PlayHistory() {
  }


  /**
   * Returns the singleton instance.
   *
   * @return the singleton instance
   */
  private static synchronized PlayHistory getInstance() {
    // The instance is created lazily under the class lock, so concurrent first calls still share
    // one instance.
    if (instance == null) {
      instance = new PlayHistory();
    }
    return instance;
  }


  /**
   * Registers the history.
   *
   */
  private void register() {
    // The history listens for player events only when this engine feature is enabled.
    if (AudioEngine.isFeatureEnabled(10)) {
      try {
        CommandBus.getInstance().addListener(this, 0);
      }
      catch (ListenerException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * Returns whether the history is empty.
   *
   * @return if the history is empty
   */
  private boolean isHistoryEmpty() {
    // With the feature disabled the history always reports empty, whatever the list holds.
    if (AudioEngine.isFeatureEnabled(10)) {
      return entries.isEmpty();
    }
    return true;
  }


  /**
   * Returns the entries in the history.
   *
   * @return the entries in the history
   */
  private ArrayList getEntries() {
    return entries;
  }


  /**
   * Returns the files played.
   *
   * @return the files currently played
   */
  private ArrayList getFiles() {
    ArrayList files = new ArrayList(entries.size());
    for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) entries) {
      files.add(historyEntry.file);
    }
    return files;
  }


  /**
   * Returns whether the file is in the history.
   *
   * @param file the file to check
   * @return if the history currently contains that file
   */
  private boolean contains(Track3 file) {
    // A new entry is enough for the lookup, because HistoryEntry.equals compares file paths.
    HistoryEntry entry = new HistoryEntry(file);
    return entries.contains(entry);
  }


  /**
   * Adds the file to the history.
   *
   * @param file the file to add
   */
  public final void add(HistoryEntry file) {
    entries.add(file);
  }


  /**
   * Removes all items from the list.
   */
  private void clear() {
    entries.clear();
    FileArchivePanel.getInstance().refreshView();
  }


  /**
   * Reacts on changed player states and updates the history.
   *
   * @param e the player event representing the state change
   */
  @Override
  public final void playerStateChanged(PlayerEvent e) {
    if (e.eventId == 1) {
      if (e.track == null) {
        return;
      }

      // Each new track replaces the pending timer, so a track reaches the history only if no other
      // track event arrives within the delay.
      if (timer != null && timer.isRunning()) {
        timer.stop();
      }
      // This is a one-shot timer that fires once, five seconds later, on the event dispatch
      // thread.
      timer = new Timer(delay, new PlayHistoryTimerListener(this, e));
      timer.setRepeats(false);
      timer.setInitialDelay(delay);
      timer.start();
    }
  }


  /**
   * the timer counting the play history's delay
   */
  private Timer timer;


  /**
   * the history
   */
  ArrayList entries = new ArrayList(10);


  /**
   * the delay until a file is added to the history
   */
  private static int delay = 5000;


  /**
   * the singleton instance
   */
  private static PlayHistory instance;
}
