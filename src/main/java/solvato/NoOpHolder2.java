/*
 * Final class with only an empty public constructor and no state.
 */
package solvato;

public final class NoOpHolder2
{
    public NoOpHolder2()
    {
    }
}
