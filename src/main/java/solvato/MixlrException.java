/*
 * Checked exception that carries only a message string.
 */
package solvato;

public final class MixlrException extends Exception
{
	public MixlrException(String message)
	{
		super(message);
	}
}
