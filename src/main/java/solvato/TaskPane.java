package solvato;

import javax.swing.JComponent;
import javax.swing.JViewport;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;

/**
 * <p>Title: TaskPane</p>
 */
public class TaskPane extends JXTaskPane
{
  /**
   * Before expand property
   */
  private static String beforeExpandProperty = "before_expand";

  /**
   * Store container object
   */
  private TaskPaneContainer container;

  /**
   * Construct a TaskPane instance
   *
   * @param container TaskPaneContainer
   */
  public TaskPane(TaskPaneContainer container)
  {
    super();

    // Set ourself as special
    setSpecial(true);

    // Initial state
    setCollapsed(true);
  }

  /**
   * Delegates to the superclass
   *
   * @param title String
   */
  @Override
  public void setTitle(String title)
  {
    super.setTitle(title);
  }

  /**
   * Override to fire event
   *
   * @param collapsed boolean
   */
  @Override
  public void setCollapsed(boolean collapsed)
  {
    // If we are about to expand, fire event to the container which will
    // close the other components
    if (!collapsed)
    {
      // This fires before the superclass changes state, so the container collapses the others
      // first. The event is only delivered when the pane is currently collapsed, because an
      // expanded pane gives equal old and new values.
      firePropertyChange(beforeExpandProperty, !isCollapsed(), !collapsed);
    }
    super.setCollapsed(collapsed);
  }

  /**
   * Set the state to "expanded"
   *
   * @param expanded boolean
   */
  public final void setExpandedState(boolean expanded)
  {
    // Calls the superclass directly, so no before_expand event fires and the other panes are left
    // as they are.
    super.setCollapsed(!expanded);
  }

  /**
   * Override to pass opacity on to the inner components
   *
   * @param o boolean
   */
  @Override
  public void setOpaque(boolean o)
  {
    super.setOpaque(o);
    // Each step into the task pane's children is type-checked: a collapsible pane at index 0, then
    // a viewport inside it. Other layouts skip that part.
    if (getComponentCount() > 0 && getComponent(0) instanceof JXCollapsiblePane)
    {
      JXCollapsiblePane jxCollapsiblePane =
      (JXCollapsiblePane) getComponent(0);
      jxCollapsiblePane.setOpaque(o);
      if (jxCollapsiblePane.getComponentCount() > 0 &&
      jxCollapsiblePane.getComponent(0) instanceof JViewport)
      {
        JViewport jViewport =
        (JViewport) jxCollapsiblePane.getComponent(0);
        jViewport.setOpaque(o);
      }

      if (getContentPane() != null)
      {
        ((JComponent) getContentPane()).setOpaque(o);
      }
    }
  }

} // class TaskPane
