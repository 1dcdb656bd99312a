package solvato;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * <p>Title: ProgressDialog2</p>
 */
public abstract class ProgressDialog2 extends OkCancelDialog2 implements PropertyChangeListener
{
  /**
   * Worker to run
   */
  private SwingWorker worker;

  /**
   * Owner window
   */
  private Window owner;

  /**
   * Flag if cancelled
   */
  private boolean cancelled = false;

  /**
   * Progress and status bar
   */
  protected JProgressBar progressBar;

  /**
   * Delay before showing progress dialog
   */
  private static int showDelay = 300;

  /**
   * Timer to determine show time
   */
  private Timer delayTimer;

  /**
   * Flag if task is completed
   */
  boolean finished = false;

  /**
   * Store post execution tasks
   */
  private Runnable[] completionTasks;

  /**
   * Creates a new instance without owner
   */
  public ProgressDialog2(SwingWorker aWorker)
  {
    // owner stays null here, so initDialog centres the dialog on the screen.
    worker = aWorker;
  }

  /**
   * Creates a new instance of ProgressDialog
   *
   * @param owner Window
   */
  public ProgressDialog2(SwingWorker aWorker, Window owner)
  {
    super(owner);
    worker = aWorker;
    this.owner = owner;
  }

  /**
   * Override to build UI
   */
  protected abstract void buildUI();

  /**
   * Builds the UI and prepares the dialog
   */
  protected final void initDialog()
  {
    // Build UI
    buildUI();

    // Add finish listener
    addWindowListener(new ProgressCloseAdapter(this));

    // Adjust location
    setLocationRelativeTo(owner);

    // Listen to worker
    worker.addPropertyChangeListener(this);

    // Initially indeterminate
    progressBar.setIndeterminate(true);
  }

  /**
   * Starts worker and shows dialog
   */
  public final SwingWorker startWorker()
  {
    // The worker starts at once. The dialog appears only if the work has not finished when the 300
    // ms one-shot timer fires, so short tasks never show it.
    worker.execute();

    // Show dialog after a while
    delayTimer = new Timer(showDelay, new ProgressTimerListener(this));
    delayTimer.setInitialDelay(showDelay);
    delayTimer.setRepeats(false);
    delayTimer.start();

    return worker;
  }

  /**
   * Invoked when a bound property is changed.
   *
   * @param propertyChangeEvent PropertyChangeEvent; the event describing the property change
   */
  @Override
  public void propertyChange(PropertyChangeEvent propertyChangeEvent)
  {
    // The worker must fire these custom names. progress_value and progress_max must carry Integer
    // values.
    if ("progress_value".
    equals(propertyChangeEvent.getPropertyName()))
    {
      // Get the value
      int processedItems = ((Integer) propertyChangeEvent.getNewValue()).intValue();
      setProgressValue(processedItems);
    }
    else if ("precalc_done".
    equals(propertyChangeEvent.getPropertyName()))
    {
      progressBar.setIndeterminate(false);
    }
    else if ("progress_max".
    equals(propertyChangeEvent.getPropertyName()))
    {
      // Get new max value
      int newMax = ((Integer) propertyChangeEvent.getNewValue()).
      intValue();
      setProgressMax(newMax);
    }
    else if ("task_done".
    equals(propertyChangeEvent.getPropertyName()))
    {
      complete();
    }

    // Get the state value
    SwingWorker.StateValue stateValue;
    // complete can be reached both from task_done and from the worker's DONE state; only the first
    // call runs the completion tasks.
    if (propertyChangeEvent.getPropertyName().equals("state"))
    {
      stateValue = (SwingWorker.StateValue) propertyChangeEvent.getNewValue();
      if (stateValue.equals(SwingWorker.StateValue.DONE))
      {
        complete();
      }
    }
  }

  /**
   * Finishes dialog.
   */
  private void complete()
  {
    if (finished)
    {
      return;
    }

    // finished is set first, so a timer still pending will not show the dialog.
    finished = true;
    
    if (completionTasks != null)
    {
      for (Runnable completionTask: completionTasks)
      {
        completionTask.run();
      }
    }

    dispose();
  }

  /**
   * Cancel worker thread
   */
  protected void cancelAndDispose()
  {
    cancelled = true;
    // Only the flag is set and the dialog closed; the worker is not cancelled here.
    dispose();
  }

  /**
   * Check if cancelled
   *
   * @return boolean
   */
  private boolean isCancelled()
  {
    return cancelled;
  }

  /**
   * Set progressbar maximum
   *
   * @param max int
   */
  private void setProgressMax(int max)
  {
    progressBar.setMaximum(max);
  }

  /**
   * Set value and update status
   * @param value int
   */
  private void setProgressValue(int value)
  {
    progressBar.setValue(value);
    // Example: value 3 with maximum 10 gives "3 / 10 items".
    progressBar.setString(value + " / " + progressBar.getMaximum() + " items");
  }

  /**
   * Run worker and execute supplied tasks when worker is done
   * 
   * @param completionTasks Runnable
   */
  public final void showAndRun(Runnable... completionTasks)
  {
    // Tasks are stored before the worker starts, because complete reads them. A SwingWorker runs
    // only once, so use either this method or startWorker on a given worker.
    this.completionTasks = completionTasks;
    setVisible(true);
    worker.execute();
  }

  /** Same as showAndRun (the name some callers use). */
  public final void showAndRunThen(Runnable... completionTasks)
  {
    showAndRun(completionTasks);
  }

  /**
   * Same as showAndRun (the name some callers use); buildUI() with no argument is still the
   * subclass's building of the dialog.
   */
  public final void buildUI(Runnable... completionTasks)
  {
    showAndRun(completionTasks);
  }

  /** Same as startWorker: starts the worker and shows the dialog if it runs long. */
  public final SwingWorker start()
  {
    return startWorker();
  }
  
} // class ProgressDialog2
