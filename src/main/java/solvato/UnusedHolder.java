/*
 * Declares an empty public final class with no members.
 */
package solvato;

public final class UnusedHolder {
}
