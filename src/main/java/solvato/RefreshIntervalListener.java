/*
 * When the refresh spinner changes, saves its value in milliseconds to the system preferences and
 * hands it to the panel. Any exception ends the update silently at the step that threw it, so a
 * failure after the save leaves the preferences updated but not the panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RefreshIntervalListener implements ChangeListener
{
	RefreshIntervalListener(PerformanceMonitorPanel owner)
	{
	this.owner=owner;
	}

	private PerformanceMonitorPanel owner;
	
	public final void stateChanged(ChangeEvent e)
	{
		try{
			
			int refreshIntervalMs=this.owner.refreshSpinner.getIntValue();	
			SystemPreferences.getInstance().debug_setCPUUsageRefreshIntervall(refreshIntervalMs);
			this.owner.setRefreshIntervalMs(refreshIntervalMs);
		}
		catch(Exception e2){
			
		}
	}
}
