/*
 * Declares an empty package-private final class with no members.
 */
package solvato;

final class PlaceholderHolder {
}
