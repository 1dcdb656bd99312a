/*
 * Listener attached to the ID3 reader that WorkerStateDoneListener starts. When that reader fires
 * "task_done", it refreshes the view of the parent's panel.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//===== TreeTaskDoneListener
final
class TreeTaskDoneListener
implements PropertyChangeListener
{
	
	private WorkerStateDoneListener parent;
	
	
	TreeTaskDoneListener(WorkerStateDoneListener parent)
	{
		this.parent = parent;
	}

	
	
	public final void propertyChange(PropertyChangeEvent event)
    {
        if (event.getPropertyName().equals("task_done"))
        {
            parent.owner.refreshView(new Runnable[0]);
        }
    }

}
