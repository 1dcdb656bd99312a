/*
 * Checked exception with no members of its own, serving as the parent type of the two exceptions
 * below.
 */
package solvato;

public class MediaException extends Exception
{
}
