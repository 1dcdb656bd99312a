/*
 * Property listener that asks the owning panel to refresh its view with an empty runnable array
 * each time a "task_done" event arrives. Other events pass without effect.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//===== TaskDoneRefreshListener
final
class TaskDoneRefreshListener
implements PropertyChangeListener
{
	
	
	private	FileArchivePanel 		owner;

	
	TaskDoneRefreshListener(FileArchivePanel owner)
	{
		this.owner	= owner;
	}
	
	
	
	
    @Override
    public final void  propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("task_done"))
        {
            owner.refreshView(new Runnable[0]);
        }
    }

}
