/*
 * On any item event of the panel's log check box, stores in the system preferences whether CPU
 * usage logging is on, then asks the panel to restart sampling.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CpuLogSelectListener implements ItemListener
{
	CpuLogSelectListener(PerformanceMonitorPanel owner)
	{
		this.owner=owner;
	}

	private PerformanceMonitorPanel owner;
	
	@Override
	public final void itemStateChanged(ItemEvent ae)
	{
		SystemPreferences.getInstance().debug_setLogCPUUSage(this.owner.logCheckBox.isSelected());
		this.owner.restartSampling();
	}
}
