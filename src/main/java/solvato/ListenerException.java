/*
 * A checked exception that carries only a message, so callers registering listeners must catch or
 * declare it.
 */
package solvato;

/**
 * Thrown when a listener can't be registered, for example because the priority it asks for is
 * already taken by another listener.
 */
public class ListenerException extends Exception {

    private static final long serialVersionUID = 1L;

    public ListenerException(String message) {
        super(message);
    }
}
