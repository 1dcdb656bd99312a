/*
 * Declares an empty public class with no fields or methods.
 */
package solvato;

public final class UnusedHolderB
{}
