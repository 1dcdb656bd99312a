/*
 * Callback contract with start and stop notifications, both public and without arguments.
 */
package solvato;

public interface Callback2 {
    public void start();
    public void stop();
}
