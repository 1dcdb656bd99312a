package solvato;

import java.awt.Component;

/**
 * The component refresh task.
 *
 */
final class ComponentRefreshTask implements Runnable
{
    private ActionRegistry owner;

    private Component component;

    /**
     * Constructor that takes the component as argument.
     */
    ComponentRefreshTask(ActionRegistry owner, Component comp)
    {
        this.component = comp;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run()
    {
        // Select the root node if the tree has no path yet.
        if (((FileArchiveTree) component).getSelectedGroup() == null)
        {
            ((FileArchiveTree) component).selectRoot();
        }
    }
}
