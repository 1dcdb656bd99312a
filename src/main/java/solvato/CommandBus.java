/*
 * Singleton front over the PlayerStateBroadcaster singleton. Every publishing method passes the
 * event unchanged to the broadcaster, and registration goes there too. A ConnectionHandler is
 * wrapped in an adapter listener that converts each PlayerEvent with PlayerStateEvent.of before
 * handing it on, and the adapter is recorded per handler. A priority clash comes back as
 * ListenerException instead of the broadcaster's PrioException.
 */
package solvato;

import java.util.HashMap;
import java.util.Map;

/**
 * The bus the players' events go over. It is the {@link PlayerStateBroadcaster}: events posted
 * here reach its {@link PlayerStateListener}s, and {@link ConnectionHandler}s registered here
 * take their place among them by priority and get every event as a {@link PlayerStateEvent}.
 */
public final class CommandBus {

    /**
     * Created lazily by getInstance; the broadcaster singleton is looked up only at that moment.
     */
    private static CommandBus instance;

    private final PlayerStateBroadcaster broadcaster;

    /** The listener each handler is registered under. */
    private final Map<ConnectionHandler, PlayerStateListener> handlers = new HashMap<ConnectionHandler, PlayerStateListener>();

    private CommandBus(PlayerStateBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    /**
     * Synchronized so that concurrent first calls build only one bus.
     */
    public static synchronized CommandBus getInstance() {
        if (instance == null) {
            instance = new CommandBus(PlayerStateBroadcaster.getInstance());
        }
        return instance;
    }

    /**
     * notifyPlayerStateChanged, post, send and dispatch can be used in place of each other; each
     * passes the event straight to the broadcaster.
     */
    public final void notifyPlayerStateChanged(PlayerEvent event) {
        broadcaster.notifyPlayerStateChanged(event);
    }

    public final void post(PlayerEvent event) {
        broadcaster.notifyPlayerStateChanged(event);
    }

    public final void send(PlayerEvent event) {
        broadcaster.notifyPlayerStateChanged(event);
    }

    public final void dispatch(PlayerEvent event) {
        broadcaster.notifyPlayerStateChanged(event);
    }

    /**
     * Passed to the broadcaster unchanged; this class gives eventId and playerKind no meaning of
     * its own.
     */
    public final void setSuppressed(int eventId, boolean value, int playerKind) {
        broadcaster.setSuppressed(eventId, value, playerKind);
    }

    /**
     * prio 0 takes the next free priority; a priority that is taken is refused.
     */
    public final void addListener(PlayerStateListener listener, int prio) throws ListenerException {
        try {
            broadcaster.addListener(listener, prio);
        } catch (PrioException e) {
            // The PrioException is not chained, so the caller gets only this message with the
            // priority and the listener.
            throw new ListenerException("Priority " + prio + " is taken: " + listener);
        }
    }

    public final void addListener(final ConnectionHandler handler, int prio) throws ListenerException {
        PlayerStateListener listener = new PlayerStateListener() {
            public void playerStateChanged(PlayerEvent event) {
                handler.playerStateChanged(PlayerStateEvent.of(event));
            }
        };
        // The adapter is registered with the broadcaster first; if that throws ListenerException,
        // the handler is never put in the map.
        addListener(listener, prio);
        // Guarded by the map's own lock because the map is a plain HashMap.
        synchronized (handlers) {
            handlers.put(handler, listener);
        }
    }

    public final void removeListener(PlayerStateListener listener) {
        broadcaster.removeListener(listener);
    }
}
