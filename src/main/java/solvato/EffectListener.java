package solvato;

/**
 * Told by the {@link SpecialFxEngine} when an effect of a deck changes (started, stopped, its
 * fade queued or done); eventType says what happened, slotIndex to which deck.
 */
public interface EffectListener {

    void onEffectEvent(int eventType, int slotIndex);
}
