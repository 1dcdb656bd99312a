/*
 * Declares a package-private final class with no members.
 */
package solvato;

final class EmptyHolder2 {
    
    
}
