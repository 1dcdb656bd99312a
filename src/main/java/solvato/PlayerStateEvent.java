package solvato;

/**
 * A player event as the decks and their {@link ConnectionHandler}s name it. It goes over the one
 * {@link PlayerStateBroadcaster}, with every other {@link PlayerEvent}, through the
 * {@link CommandBus}.
 */
public class PlayerStateEvent extends PlayerEvent {

    public PlayerStateEvent(int eventId) {
        super(eventId);
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId) {
        super(player, eventId);
    }

    public PlayerStateEvent(int eventId, Object data) {
        super(eventId, data);
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId, Object data, Track3 track) {
        super(player, eventId, data, track);
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId, Track3 track) {
        super(player, eventId, track);
    }

    /**
     * The same event (player, id, data and track) for a listener that takes PlayerStateEvents.
     */
    PlayerStateEvent(PlayerEvent event) {
        super(event.player, event.eventId, event.data, event.track);
    }

    /**
     * The event itself when it is a PlayerStateEvent, else the same event as one.
     */
    static PlayerStateEvent of(PlayerEvent event) {
        if (event == null || event instanceof PlayerStateEvent) {
            return (PlayerStateEvent) event;
        }
        return new PlayerStateEvent(event);
    }
}
