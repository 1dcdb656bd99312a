/*
 * A single action with no arguments and no result, run by calling execute.
 */
package solvato;

public interface Task2 {
	void execute();

}
