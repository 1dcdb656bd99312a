/*
 * Property listener that refreshes the file archive panel when a task_done property change
 * arrives, as TaskWorker fires on completion; other properties are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener2 implements PropertyChangeListener
{
    private FileRenamer owner;

    TaskDoneListener2(FileRenamer owner)
    {
    }

    public final void propertyChange(PropertyChangeEvent event)
    {
        if (event.getPropertyName().equals("task_done"))
        {
            FileArchivePanel.getInstance().refreshAfterChange();
        }
    }
}
