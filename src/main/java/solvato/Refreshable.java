package solvato;

/**
 * Something that can be reset.
 */
public interface Refreshable {

/** Resets this object.
 *
 */
void reset();
}
