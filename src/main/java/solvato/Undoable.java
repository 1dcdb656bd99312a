package solvato;

/**
 * Marker interface.
 */
public interface Undoable
{
}
