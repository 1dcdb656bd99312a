/*
 * Declares a final package-private class with no fields or methods.
 */
package solvato;

final class EmptyHolder {
}
