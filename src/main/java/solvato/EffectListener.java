package solvato;

/**
 * Told by the {@link SpecialFxEngine} when an effect of a deck changes (started, stopped, its
 * fade queued or done); eventType says what happened, slotIndex to which deck. A listener
 * implements one of the two methods: the remote-control listeners take the event as
 * onValueChanged(id, value), the effect panels as onEffectEvent.
 */
public interface EffectListener {

    default void onEffectEvent(int eventType, int slotIndex) {
        onValueChanged(eventType, slotIndex);
    }

    default void onValueChanged(int id, int value) {
        onEffectEvent(id, value);
    }
}
