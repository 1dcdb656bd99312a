/*
 * Empty class that declares no fields or methods and holds no state.
 */
package solvato;

final class Holder
{
}
