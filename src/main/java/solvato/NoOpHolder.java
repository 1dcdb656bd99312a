/*
 * Final class with no fields, constructors or methods declared.
 */
package solvato;

public final class NoOpHolder {
}
