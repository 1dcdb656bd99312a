/*
 * Registered by ConfigComboBox for configDialogChanged events; the constructor stores nothing and
 * propertyChange takes no action on any event.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ConfigPropertyListener implements PropertyChangeListener {

	@SuppressWarnings("unused")
	private ConfigComboBox owner;
	
	ConfigPropertyListener(ConfigComboBox owner){
	}
	
	@Override
	public final void propertyChange(final PropertyChangeEvent pce)
	{
	}

	

}
