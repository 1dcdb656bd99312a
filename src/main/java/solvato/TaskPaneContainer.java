package solvato;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * <p>Title: TaskPaneContainer</p>
 */
public final class TaskPaneContainer extends JXTaskPaneContainer
{
  /**
   * Store all panels
   */
  private ArrayList taskPanes = new ArrayList(5);

  /**
   * Listener used to determine when to collapse others
   */
  private PropertyChangeListener expandListener = new TaskPaneListener(this);

  /**
   * Construct a new TaskPaneContainer instance
   */
  public TaskPaneContainer()
  {
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();

    // Remove the UI delegate's background painter
    setBackgroundPainter(null);
  }

  /**
   * Add a task pane
   *
   * @param taskPane TaskPane
   */
  public final void addTaskPane(TaskPane taskPane)
  {
    // Each pane is both tracked and listened to, so expanding it collapses the rest. A pane added
    // twice is tracked twice.
    add(taskPane);
    taskPanes.add(taskPane);
    taskPane.addPropertyChangeListener(expandListener);
  }

  /**
   * Return the task panes
   * 
   * @return ArrayList
   */
  private ArrayList getTaskPanes()
  {
    return taskPanes;
  }

  /**
   * Reset
   */
  private void resetState()
  {
    taskPanes = new ArrayList(5);
    // Panes registered earlier keep the previous listener instance.
    expandListener = new TaskPaneListener(this);
  }

  /**
   * Collapse all other panes
   */
  public final void collapseOthers(TaskPane thisTaskPane)
  {
    if (taskPanes != null)
    {
      TaskPane taskPane;
      for (Iterator iterator = taskPanes.iterator(); iterator.hasNext();)
      {
        // Every tracked pane except the expanding one is collapsed through setExpandedState, which
        // fires no further before_expand events.
        if (!(taskPane = (TaskPane) iterator.next()).equals(thisTaskPane))
        {
          taskPane.setExpandedState(false);
        }
      }
    }
  }
} // class TaskPaneContainer
