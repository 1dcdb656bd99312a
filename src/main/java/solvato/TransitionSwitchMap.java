/*
 * Empty package-private class with no members or behavior.
 */
package solvato;

final class TransitionSwitchMap {
}
