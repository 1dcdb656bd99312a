package solvato;

import org.jdesktop.swingworker.SwingWorker;

// Creates the table model in the background.
/**
 * The Class ModelLoadWorker.
 */
final class ModelLoadWorker extends SwingWorker
{
    
    /** The console. */
    private CaptureStatus console;
    
    /** The owner. */
    private DemoFrame owner;

    /** The model built in the background. */
    private RowTableModel model;

    /**
     * Instantiates a new model load worker.
     *
     * @param owner the owner
     * @param myConsole the console
     */
    ModelLoadWorker(DemoFrame owner, CaptureStatus myConsole)
    {
        this.owner = owner;
        this.console = myConsole;
    }

    @Override
    protected final Object doInBackground()
    {

        // doInBackground runs off the event thread, and the model is built there.
        console.print("debug");
        model = new RowTableModel(owner.table, 55000);
        return null;
    }

    @Override
    protected final void done()
    {
        // done runs on the event thread after doInBackground, so the animation stops and the
        // loading pane hides only once the model is set.
        if (model != null)
        {
            owner.table.setModel(model);
        }
        owner.table.stopLoadingAnimation();
        console.printPrompt(">");
        owner.loadingPane.setLoading(false, null);
    }
}
