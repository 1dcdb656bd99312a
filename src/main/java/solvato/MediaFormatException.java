/*
 * A MediaException subtype that adds only an empty public constructor and no fields or state.
 */
package solvato;

public final class MediaFormatException
    extends MediaException
{

	public MediaFormatException()
    {
    }
}
