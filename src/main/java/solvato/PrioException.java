/*
 * Throwable whose constructor prints the given text to standard output; the text is not passed on
 * to the superclass.
 */
package solvato;

public final class PrioException extends Throwable
{
    public PrioException(final String s)
    {
        System.out.println("PrioException = " + s);
    }
}
