/*
 * Anything that can redo its state or display on request through refresh().
 */
package solvato;

public interface Refreshable2
{
    void refresh();
}
