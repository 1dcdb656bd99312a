/*
 * Callback with no arguments or result, for code to run later.
 */
package solvato;

public interface Callback {
  public void execute();
}
