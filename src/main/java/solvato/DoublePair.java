/*
 * Mutable pair of doubles whose text form is first/second, for example 1.0/2.5.
 */
package solvato;

final public class DoublePair
{
	public double first;
	public double second;

	public DoublePair()
	{
	}

	public final String toString()
	{
		return first + "/" + second;
	}
}
