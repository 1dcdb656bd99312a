/*
 * Shows progress for a SwingWorker in a SheetDialog2 window, driven by the worker's property
 * events. Subclasses lay out the widgets in buildUi, which init calls. runWorker then starts the
 * worker together with a zero-delay one-shot timer whose listener makes the window visible only
 * while the task is unfinished. propertyChange keeps the bar's value, maximum and indeterminate
 * mode in step with the worker. A done event marks the window finished, disposes it when
 * closeWhenDone is true and runs the runWorker callbacks.
 */
package solvato;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

public abstract class AbstractProgressWindow extends SheetDialog2
    implements PropertyChangeListener, TaskDialog
{
	private SwingWorker worker;
	private Frame owner;
    private boolean cancelled = false;
    protected JProgressBar progressBar;
    private static int instances = 0;
    private Timer pollTimer;
    /**
     * Read by ProgressWindowTimerListener, hence package-private.
     */
    boolean finished = false;
    private Runnable[] completionCallbacks;
    /**
     * True by default; when false the window stays open after the task ends.
     */
    private boolean closeWhenDone = true;
    
    public final boolean isCloseWhenDone() {
        return this.closeWhenDone;
    }
    
    public final void setCloseWhenDone(boolean value) {
        this.closeWhenDone = value;
    }
    
    public AbstractProgressWindow(SwingWorker worker)
    {
    	this(worker, WindowUtils2.getActiveFrame());
    }
    
    public AbstractProgressWindow(SwingWorker worker, Frame owner)
    {
    	super(owner);
    	
    	this.worker = worker;
    	this.owner = owner;
    }
    
    private SwingWorker getWorker()
    {
    	return this.worker;
    }
    
    /**
     * Adds this window as a listener on the new worker; init also adds itself to the worker held
     * at that moment.
     */
    public final void setWorker(SwingWorker worker)
    {
    	this.worker = worker;
    	this.worker.addPropertyChangeListener(this);
    }

    protected abstract void buildUi();
    
    /**
     * Call once after construction and before runWorker; buildUi must create progressBar, because
     * the indeterminate call after it uses the bar.
     */
    protected final void init()
    {
        if (this.worker != null)
        {
        	this.worker.addPropertyChangeListener(this);
        }
        
        this.buildUi();
        this.addWindowListener(new ProgressWindowCloseListener(this));
        this.setLocationRelativeTo(this.owner);
        
        this.progressBar.setIndeterminate(true);
    }
    
    /**
     * The worker is executed before the timer starts, and the timer's action runs later on the
     * event dispatch thread, so a done event handled first keeps the window from appearing.
     */
    public final SwingWorker runWorker(Runnable... actions)
    {
    	this.completionCallbacks = actions;
    	
        this.pollTimer = new Timer(0, new ProgressWindowTimerListener(this));
        this.pollTimer.setInitialDelay(0);
        this.pollTimer.setRepeats(false);
         
        this.worker.execute();
        this.pollTimer.start();
        
        return this.worker;
    }

	public void propertyChange(PropertyChangeEvent evt)
    {
        // With a maximum of 40, a value of 12 sets the text to "12 / 40 items"; precalc_done
        // switches the bar from indeterminate to a measured bar.
        if ("progress_value".equals(evt.getPropertyName())) {
            int value = (Integer)evt.getNewValue();
            this.progressBar.setValue(value);
            this.progressBar.setString(value + " / " + this.progressBar.getMaximum() + " items");
        } else if ("precalc_done".equals(evt.getPropertyName())) {
            this.progressBar.setIndeterminate(false);
        } else if ("progress_max".equals(evt.getPropertyName())) {
            int value = (Integer)evt.getNewValue();
            this.progressBar.setMaximum(value);
        } else if ("task_done".equals(evt.getPropertyName()) || WindowUtils2.isDoneEvent(evt)) {
            this.onTaskDone();
        }
	}
    
    /**
     * Callbacks run after any disposal, in the order they were passed.
     */
    private void onTaskDone() {
        this.finished = true;
        
        if (this.closeWhenDone) {
            this.dispose();
        }
        
        if (this.completionCallbacks != null) {
            for (Runnable callback : this.completionCallbacks) {
                callback.run();
            }
        }    
    }

    /**
     * Called when the user closes the window; it sets cancelled and disposes without calling into
     * the worker.
     */
    protected final void cancelAndDispose() {
        this.cancelled = true;
        this.dispose();
    }

    private boolean isCancelled() {
        return this.cancelled;
    }

    private void setProgressMax(int value) {
        this.progressBar.setMaximum(value);
    }

    private void setProgressValue(int value) {
        this.progressBar.setValue(value);
        this.progressBar.setString(value + " / " + this.progressBar.getMaximum() + " items");
    }

    /**
     * Starts the worker and then shows the window, the reverse order of
     * AbstractProgressDialog.display.
     */
    public final void display() {
        this.worker.execute();
        this.show();
    }
}
