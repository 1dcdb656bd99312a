/*
 * Callback interface; CommandBus wraps each implementation in a PlayerStateListener when it is
 * registered.
 */
package solvato;

/**
 * A part of the program that follows the players: registered on the {@link CommandBus}, it gets
 * every player event as a {@link PlayerStateEvent}.
 */
public interface ConnectionHandler {

    void playerStateChanged(PlayerStateEvent event);
}
