/*
 * Registers and removes Task3 units and runs all the registered ones.
 */
package solvato;

public interface TaskRegistry {
    public void addTask(Task3 m);
    public boolean removeTask(Task3 m);

    public void runAll();
}
