/*
 * Shows the check icon when a show_chooser change carries true and removes it when it carries
 * false. The new value must be a Boolean, or the cast fails.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ShowChooserListener implements PropertyChangeListener {

	private IconToggleButtonUI owner;
	
	ShowChooserListener(IconToggleButtonUI owner){
		this.owner=owner;
	}
	
	public final void propertyChange(PropertyChangeEvent evt)
	{
		this.owner.setIconVisible(((Boolean) evt.getNewValue()).booleanValue());
	}
}
