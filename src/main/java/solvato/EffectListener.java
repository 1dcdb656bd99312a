package solvato;

/**
 * Told by the {@link SpecialFxEngine} when an effect of a deck changes (started, stopped, its
 * fade queued or done); eventType says what happened, slotIndex to which deck. A listener
 * implements one of the three methods, each of which passes the event on to the next: the
 * effect panels take it as onEffectEvent, the remote-control listeners as onValueChanged or
 * onEffectChanged.
 */
public interface EffectListener {

    /**
     * The three default methods forward in a ring: onEffectEvent calls onValueChanged, which calls
     * onEffectChanged, which calls onEffectEvent again. The arguments pass on unchanged and in
     * order, so the one method a listener overrides receives the event whichever of the three is
     * called.
     */
    default void onEffectEvent(int eventType, int slotIndex) {
        onValueChanged(eventType, slotIndex);
    }

    default void onValueChanged(int id, int value) {
        onEffectChanged(id, value);
    }

    default void onEffectChanged(int effectNum, int value) {
        onEffectEvent(effectNum, value);
    }
}
