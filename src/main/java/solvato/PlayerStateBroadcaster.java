/*
 * Forwards player events to listeners ordered by integer priority, and can mute chosen event ids
 * separately for player kinds 1 and 2. Listeners register through addListener with a unique
 * priority. notifyPlayerStateChanged, or fireEvent, drops null and suppressed events, then calls
 * the listeners in ascending priority order. getInstance lazily creates one shared instance, but
 * the public constructor still allows others.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class PlayerStateBroadcaster {

  private static PlayerStateBroadcaster instance;
  /**
   * TreeMap from priority to listener, created on the first addListener call; until then every
   * event is dropped.
   */
  private SortedMap listenersByPriority;
  private HashSet suppressedIdsByKind2;
  private HashSet suppressedIdsByKind1;
  private boolean active;
  private PlayerEvent lastEvent;

  private void setActive(boolean value) {
  }

  public PlayerStateBroadcaster() {
    suppressedIdsByKind1 = new HashSet();
    suppressedIdsByKind2 = new HashSet();
  }

  public static synchronized PlayerStateBroadcaster getInstance() {
    if (instance == null) {
      instance = new PlayerStateBroadcaster();
    }
    return instance;
  }

  /**
   * Kinds other than 1 and 2 are ignored here, and isSuppressed never mutes them.
   */
  public final void setSuppressed(int _eventId, boolean value, int playerKind) {
    if (playerKind == 1) {
      if (value) {
        suppressedIdsByKind1.add(_eventId);
      } else {
        suppressedIdsByKind1.remove(_eventId);
      }
    } else if (playerKind == 2) {
      if (value) {
        suppressedIdsByKind2.add(_eventId);
      } else {
        suppressedIdsByKind2.remove(_eventId);
      }
    }
  }

  /** Same as {@link #notifyPlayerStateChanged(PlayerEvent)}. */
  public final void fireEvent(PlayerEvent e) {
    notifyPlayerStateChanged(e);
  }

  public final void notifyPlayerStateChanged(PlayerEvent e) {
    if (listenersByPriority == null) {
      return;
    }
    // A null event is not forwarded
    if (e == null) {
      return;
    }
    // Events without a player skip the suppression check and always reach the listeners.
    if (e.player != null) {
      int eventId = e.eventId;
      int playerKind = e.player.getKind();
      if (isSuppressed(eventId, playerKind)) {
        return;
      }
    }
    synchronized (listenersByPriority) {
      // Iterating a copy of the values lets a listener remove itself or others during the call
      // without a ConcurrentModificationException; values arrive in ascending key order.
      for (PlayerStateListener playerListener : new ArrayList<PlayerStateListener>((Collection<PlayerStateListener>) listenersByPriority.values())) {
        playerListener.playerStateChanged(e);
      }
    }
  }

  private boolean isSuppressed(int _eventId, int playerKind) {
    if (playerKind == 1) {
      return suppressedIdsByKind1.contains(_eventId);
    }
    if (playerKind == 2) {
      return suppressedIdsByKind2.contains(_eventId);
    } else {
      return false;
    }
  }

  public final void removeListener(PlayerStateListener playerListener) {
    if (listenersByPriority != null) {
      synchronized (listenersByPriority) {
        // Every key mapped to this same instance, compared by ==, is removed; the key set is
        // copied so it can be changed during the loop.
        for (Integer removeKey : new HashSet<Integer>((Set<Integer>) listenersByPriority.keySet())) {
          if (listenersByPriority.get(removeKey) == playerListener) {
            listenersByPriority.remove(removeKey);
          }
        }
      }
    }
  }

  private void clearSuppressed(int playerKind) {
    if (playerKind == 1) {
      suppressedIdsByKind1.clear();
    } else if (playerKind == 2) {
      suppressedIdsByKind2.clear();
    }
  }

  public final void addListener(PlayerStateListener listener, int prio)
      throws PrioException {
    if (listenersByPriority == null) {
      listenersByPriority = new TreeMap();
    }
    // Priority 0 means the next free slot, one above the highest key: keys 100 and 150 give 151.
    // On an empty map lastKey throws, so the listener gets 100.
    if (prio == 0) {
      try {
        prio = ((Integer) listenersByPriority.lastKey()).intValue();
        prio++;
      } catch (Exception e) {
        prio = 100;
      }
    }
    // A priority that is already taken throws PrioException and leaves the existing listener in
    // place; the new one is not added.
    if (listenersByPriority.containsKey(Integer.valueOf(prio))) {
      PlayerStateListener existingListener = (PlayerStateListener) listenersByPriority.get(Integer.valueOf(prio));
      throw new PrioException((new StringBuilder(" Prio still exist for Playerlistener : ")).append(existingListener).append("  in  Playerlistener ").append(listener).toString());
    } else {
      listenersByPriority.put(Integer.valueOf(prio), listener);
      return;
    }
  }
}
