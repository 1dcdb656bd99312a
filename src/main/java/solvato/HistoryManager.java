package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Remembers all files in the history.
 *
 */
public final class HistoryManager implements PlayerStateListener {
  /**
   * Creates the empty history.
   */
  private HistoryManager() {
  }


  /**
   * Returns the singleton instance.
   *
   * @return the singleton instance
   */
  public static synchronized HistoryManager getInstance() {
    // The instance is created lazily under the class lock, so concurrent first calls still share
    // one instance.
    if (instance == null) {
      instance = new HistoryManager();
    }
    return instance;
  }


  /**
   * Returns the current session.
   *
   * @return the current session
   */
  public final CueSnapshot getSession() {
    return session;
  }


  /**
   * Returns the files played in the current session.
   *
   * @return the files currently played
   */
  public final ArrayList getFiles() {
    ArrayList files = new ArrayList(session.size());
    for (Object o : session) {
      HistoryEntry historyEntry = (HistoryEntry) o;
      files.add(historyEntry.file);
    }
    return files;
  }


  /**
   * Returns whether the file is in the current session.
   *
   * @param file the file to check
   * @return if the history currently contains that file
   */
  public final boolean containsFile(Track3 file) {
    HistoryEntry entry = new HistoryEntry(file);
    return session.contains(entry);
  }


  /**
   * Adds the file to the current session.
   *
   * @param entry the entry to add
   */
  public final void addEntry(HistoryEntry entry) {
    // Repeats are caught only by reference against the last added file, so a file played again
    // after another track is added again.
    if (entry.file != null && entry.file != lastFile) {
      lastFile = entry.file;
      session.add(entry);

      // The entry is stored under the current session's id, then the file's last-played time is
      // set and written back to the archive.
      FileArchive.getInstance().addEntry(session.getId(), entry);
      entry.file.setLastPlayed(System.currentTimeMillis());
      FileArchive.getInstance().updateFile(entry.file);
    }
  }


  /**
   * Removes the current session from the archive if it is empty.
   */
  public final void removeSessionIfEmpty() {
    // Only an empty session is removed, so a session with played tracks is kept.
    if (session.size() <= 0) {
      FileArchive.getInstance().removeSession(session.getId());
    }
  }


  /**
   * Removes all items from the list.
   */
  public final void clearSession() {
    session.clear();
    FileArchivePanel.getInstance().refreshView();
  }


  /**
   * Clears the history and shows a new session in the group tree.
   */
  public final void reloadHistoryTree() {
    // Both the in-memory session and the stored history are cleared, so the rebuilt tree shows
    // exactly one fresh session.
    session.clear();
    FileArchive.getInstance().clearHistory();

    FileArchiveTree gt = FileArchivePanel.getInstance().getGroupTree();
    DefaultMutableTreeNode root = gt.getFirstGroupNode();
    root.removeAllChildren();

    // The new session must exist before the node is built, because the node holds that session
    // object.
    startNewSession();

    DefaultMutableTreeNode node = new DefaultMutableTreeNode();
    node.setUserObject(session);
    root.add(node);

    // Only the subtree under the first group node is reloaded.
    gt.getTreeModel().reload(root);
  }


  /**
   * Starts a new session and removes the sessions beyond the configured number.
   */
  private void startNewSession() {
    session = new CueSnapshot();
    logger.info("currentSessionn = " + session);

    session.initialize();
    logger.info("addHistorySession = " + session);
    FileArchive.getInstance().addSession(session);

    SystemPreferences preferences = SystemPreferences.getInstance();
    int n = preferences.fa_getNumberOfMixingSessionsToSave();
    // A setting of zero or less keeps every session.
    if (n > 0) {
      ArrayList sessions = FileArchive.getInstance().getSessions();
      int size = sessions.size();
      // One extra is allowed for the session just added. With n = 5 and 8 stored sessions, 8 - 6 =
      // 2 are removed.
      int oldSessions = size - (n + 1);
      if (oldSessions > 0) {
        // Removal starts at the end of the list, so the entries at the highest indices are removed
        // first.
        for (int i = 1; i <= oldSessions; i++) {
          CueSnapshot oldSession = (CueSnapshot) sessions.get(size - i);
          FileArchive.getInstance().removeSession(oldSession.getId());
        }
      }
    }
  }


  /**
   * starts the manager
   */
  public final void startSession() {
    // The session is created before the listener is registered, so the first player event already
    // has a session to add to.
    startNewSession();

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
   * Reacts on changed player states and updates the history.
   *
   * @param e the player event representing the state change
   */
  @Override
  public final void playerStateChanged(PlayerEvent e) {
    // event 0 derives the delay from the track length, events 1 and 2 start the timer
    if (e.eventId == 0) {
      Track3 file = e.track;
      if (file != null) {
        // A duration of 120000 gives a delay of 18000. A duration of 300000 would give 45000 and
        // is capped at 30000.
        delay = (int) (file.getDuration() * PLAY_FRACTION);
        if (delay > DEFAULT_DELAY) {
          delay = DEFAULT_DELAY;
        }
      }
      else {
        // Without a track the full default delay applies.
        delay = DEFAULT_DELAY;
      }
    }
    else if (e.eventId == 1 || e.eventId == 2) {
      if (e.track == null) {
        return;
      }

      // Only the latest start event keeps a timer. A pending earlier timer is stopped, so its
      // track is never added.
      if (timer != null && timer.isRunning()) {
        timer.stop();
      }
      // The delay is read here, so a later change to the shared static value does not affect a
      // timer already running.
      timer = new Timer(delay, new PlayedTrackTimerListener(this, e));
      timer.setRepeats(false);
      timer.setInitialDelay(delay);
      timer.start();
    }
  }


  /**
   * Returns the files played in the session.
   *
   * @param name the name of the session
   * @param auto not used; the lookup always passes {@code true}
   * @return the files played in that session
   */
  public final ArrayList getFilesOfSession(String name, boolean auto) {
    CueSnapshot session = findSession(name, true);
    ArrayList files = new ArrayList(session.size());
    for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) session.getEntries()) {
      files.add(historyEntry.file);
    }
    return files;
  }


  /**
   * Returns the files played in any session.
   *
   * @return the files played
   */
  public static ArrayList getFilesOfSession() {
    return FileArchive.getInstance().getHistoryFiles();
  }


  /**
   * Returns the session of the specified name.
   *
   * @param fileName the name to look up
   * @param local    passed on to the archive lookup
   * @return the session found
   */
  public static CueSnapshot findSession(String fileName, boolean local) {
    return FileArchive.getInstance().findSession(fileName, local);
  }


  /**
   * Removes the history session from the corresponding backing store.
   *
   * @param group the session to remove
   * @return if the session was removed
   */
  public static boolean removeSession(CueSnapshot group) {
    return FileArchive.getInstance().removeSession(group.getId());
  }


  /**
   * Returns whether the session is empty.
   *
   * @return if the session is empty
   */
  private boolean isSessionEmpty() {
    if (AudioEngine.isFeatureEnabled(10)) {
      // With the engine feature off, the session always reports empty.
      return session.isEmpty();
    }
    return true;
  }


  /**
   * the timer counting the play history's delay
   */
  private Timer timer;


  /**
   * the current session
   */
  private CueSnapshot session;


  /**
   * the delay until a file is added to the history
   */
  private static int delay = 30000;


  /**
   * the default delay until a file is added to the history
   */
  private static int DEFAULT_DELAY = 30000;


  /**
   * the fraction of the track length to play before it counts as played
   */
  private static double PLAY_FRACTION = 0.15;


  /**
   * the singleton instance
   */
  private static HistoryManager instance;


  /**
   * the logger for the class
   */
  private Logger logger = Logger.getLogger(getClass().getName());


  /**
   * the file added last
   */
  private Track3 lastFile;

  // ----- the names the file archive panel and the loaders call the members above by -----

  /** Same as {@link #findSession(String, boolean)}. */
  public static CueSnapshot getSnapshot(String fileName, boolean local) {
    return findSession(fileName, local);
  }

  /** Same as {@link #removeSession(CueSnapshot)}. */
  public static boolean removeSnapshot(CueSnapshot group) {
    return removeSession(group);
  }

  /** @return every stored play history session */
  public static ArrayList getSessions() {
    return FileArchive.getInstance().getSessions();
  }

  /** Same as {@link #getSession()}. */
  public final CueSnapshot getCurrentSnapshot() {
    return getSession();
  }

  /** Same as {@link #reloadHistoryTree()}: clears the history and starts a new session. */
  public final void clearHistory() {
    reloadHistoryTree();
  }

  /** Same as {@link #reloadHistoryTree()} (the play history group's "clear" menu item). */
  public final void reload() {
    reloadHistoryTree();
  }

  /** Same as {@link #removeSessionIfEmpty()}. */
  public final void removeEmptySession() {
    removeSessionIfEmpty();
  }
}
