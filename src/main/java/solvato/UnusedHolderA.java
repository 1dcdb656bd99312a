/*
 * Declares an empty package-private class with no members.
 */
package solvato;

final class UnusedHolderA
{
}
