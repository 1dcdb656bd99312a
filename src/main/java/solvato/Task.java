/*
 * A unit of work that callers run through execute, which takes no arguments and returns nothing.
 */
package solvato;

public interface Task {

    public void execute();
}
