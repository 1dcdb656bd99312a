/*
 * Listener that the container attaches to each task pane it adds. When a pane announces that it is
 * about to expand, the container collapses all the other panes.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * <p>Title: TaskPaneListener</p>
 */
final class TaskPaneListener implements PropertyChangeListener
{
  /**
   * Store container
   */
  private TaskPaneContainer container;

  /**
   * Create a new listener
   * 
   * @param container TaskPaneContainer
   */
  TaskPaneListener(TaskPaneContainer container)
  {
    this.container = container;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent propertyChange)
  {
    if (propertyChange.getPropertyName().equals("before_expand"))
    {
      // TaskPane.setCollapsed fires before_expand only when expanding, with a new value of true.
      // The source check guards the cast below.
      if ((Boolean) propertyChange.getNewValue() &&
      propertyChange.getSource() instanceof TaskPane)
      {
        TaskPane collapsed = (TaskPane) propertyChange.getSource();
        container.collapseOthers(collapsed);
      }
    }
  }

} // class TaskPaneListener
