package solvato;

/**
 * Runnable that switches the active player through the owner controller's preferences when run.
 */
final class SwitchActivePlayerTask implements Runnable
{
    private ThresholdUpHandler owner;

    SwitchActivePlayerTask(final ThresholdUpHandler caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void run()
    {
        this.owner.controller.preferences.switchActivePlayer();
    } // End of method
} // End of class

/*@(#)SwitchActivePlayerTask.java*/
