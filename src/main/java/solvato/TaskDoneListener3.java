/*
 * Property listener that refreshes the panel's view, with no follow-up runnables, whenever a
 * "task_done" event arrives. All other property changes are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//===== TaskDoneListener3
final
class TaskDoneListener3
implements PropertyChangeListener
{


    private FileArchivePanel owner;

    TaskDoneListener3(FileArchivePanel owner)
    {
        this.owner = owner;
    }


    public final void propertyChange(PropertyChangeEvent event)
    {
        if (event.getPropertyName().equals("task_done"))
        {
            owner.refreshView(new Runnable[0]);
        }
    }

}
