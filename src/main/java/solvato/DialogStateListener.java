/*
 * Mirrors a dialog's "opened" and "closed" property changes onto the input panel's config button
 * through setDialogOpen; any other property name leaves the button unchanged.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DialogStateListener implements PropertyChangeListener {
	private InputPanel panel;

	
	private DialogStateListener(final InputPanel panel){
		this.panel = panel;
	}
	
	
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("opened")){
			panel.configButton.setDialogOpen(true, true);
		} else if (evt.getPropertyName().equals("closed")){
			panel.configButton.setDialogOpen(false, true);
		}	
	} 
}
