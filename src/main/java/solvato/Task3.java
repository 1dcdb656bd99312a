/*
 * A unit of work with no arguments and no result, run by a TaskRegistry.
 */
package solvato;

public interface Task3 {
    public void execute();
}
