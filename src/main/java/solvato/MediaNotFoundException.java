/*
 * A MediaException subtype with no members of its own, caught through its parent type or directly.
 */
package solvato;

public final class MediaNotFoundException
    extends MediaException
{
}
