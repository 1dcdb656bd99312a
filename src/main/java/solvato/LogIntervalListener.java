/*
 * When the log interval spinner changes, saves its value in milliseconds to the system preferences
 * and passes it to the panel. Any exception ends the update silently at the step that threw it, so
 * a failure after the save leaves the preferences updated but not the panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogIntervalListener implements ChangeListener
{
	LogIntervalListener(PerformanceMonitorPanel owner)
	{
		this.owner=owner;
	}

	private PerformanceMonitorPanel owner;
	
	public final void stateChanged(ChangeEvent e)
	{
		try{
			int logIntervalMs=this.owner.logIntervalSpinner.getIntValue();
			SystemPreferences.getInstance().debug_setCPUUsageLogIntervall(logIntervalMs);
			this.owner.setLogIntervalMs(logIntervalMs);
			
		}
		catch(Exception e2){
				
		}
		
		
	}
}
