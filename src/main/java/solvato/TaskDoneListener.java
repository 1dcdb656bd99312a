/*
 * Property listener that calls the owner's prepareNextSong whenever a "task_done" property change
 * arrives; other property names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener implements PropertyChangeListener {
	
	private AutoDj owner; 
	
	TaskDoneListener(AutoDj owner) {
		this.owner = owner; 
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			owner.prepareNextSong();
		}
	}
}
