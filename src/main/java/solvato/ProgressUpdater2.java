/*
 * Carries one native progress value from EdtProgressSetter to the owning ReplayGainWorker's
 * primary progress bar, applied when run on the event thread.
 */
package solvato;

final class ProgressUpdater2 implements Runnable
{
    private int value;
    private EdtProgressSetter setter;

    ProgressUpdater2( EdtProgressSetter setter, int value )
    {
        this.setter = setter;
        this.value = value;
    }
    
    @Override
    public final void run()
    {
        setter.owner.progressDialog.getPrimaryProgressBar().setValue( value );
    }
}
