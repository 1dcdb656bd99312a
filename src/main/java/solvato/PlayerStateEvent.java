/*
 * Extends PlayerEvent and copies its id, player, track and data into the public final fields type,
 * source, item and value. Every constructor calls the matching superclass constructor first and
 * copies afterwards, so the copies equal the inherited fields as they stood at construction. The
 * of method turns any PlayerEvent into this type and copies only when it has to.
 */
package solvato;

/**
 * A player event as the decks and their {@link ConnectionHandler}s name it. It goes over the one
 * {@link PlayerStateBroadcaster}, with every other {@link PlayerEvent}, through the
 * {@link CommandBus}.
 */
public class PlayerStateEvent extends PlayerEvent {

    /** The event's id, player, track and data as the decks read them; set when it is made. */
    public final int type;
    public final SoundPlayerPanel source;
    public final Track3 item;
    public final Object value;

    public PlayerStateEvent(int eventId) {
        super(eventId);
        // Must follow super, because it reads the fields the superclass constructor has just set;
        // if those fields change later, these copies keep the values read here.
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId) {
        super(player, eventId);
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    public PlayerStateEvent(int eventId, Object data) {
        super(eventId, data);
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId, Object data, Track3 track) {
        super(player, eventId, data, track);
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    public PlayerStateEvent(SoundPlayerPanel player, int eventId, Track3 track) {
        super(player, eventId, track);
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    /**
     * The same event (player, id, data and track) for a listener that takes PlayerStateEvents.
     */
    PlayerStateEvent(PlayerEvent event) {
        super(event.player, event.eventId, event.data, event.track);
        type = this.eventId;
        source = this.player;
        item = this.track;
        value = this.data;
    }

    /**
     * The event itself when it is a PlayerStateEvent, else the same event as one.
     */
    static PlayerStateEvent of(PlayerEvent event) {
        // A null event comes back as null, and an event that already is a PlayerStateEvent is
        // returned itself, not copied, so identity is kept.
        if (event == null || event instanceof PlayerStateEvent) {
            return (PlayerStateEvent) event;
        }
        return new PlayerStateEvent(event);
    }
}
