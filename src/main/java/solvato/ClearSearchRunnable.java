/*
 * Clears the search panel of the shutdown task's main window, passing true; ShutdownTask2 runs it
 * on the Swing event thread.
 */
package solvato;

final class ClearSearchRunnable implements Runnable
{
    private ShutdownTask2 shutdownTask;

    ClearSearchRunnable(ShutdownTask2 shutdownTask)
    {
        this.shutdownTask = shutdownTask;
    }

    public void run()
    {
        shutdownTask.mainWindow.mainPanel.getSearchPanel().clearSearch(true);
    }
}
