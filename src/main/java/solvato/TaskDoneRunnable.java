package solvato;

//===== TaskDoneRunnable
final
class TaskDoneRunnable
implements Runnable
{


    /**
     * Gives access to the owning panel through the listener's owner field.
     */
    private WorkerDoneListener2 listener;


    TaskDoneRunnable(WorkerDoneListener2 listener)
    {
        this.listener = listener;
    }

    /**
     * When done, let the owner refresh itself
     */
    public final void run()
    {
        listener.owner.refreshAfterChange();
    }

}
