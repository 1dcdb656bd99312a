/*
 * Starts or stops the panel's CPU monitoring to match the start button's selected state, and
 * checks that state on every item event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CpuLogToggleListener implements ItemListener
{
	CpuLogToggleListener(PerformanceMonitorPanel owner)
	{
		this.owner=owner;
	}

	private PerformanceMonitorPanel owner;
	
	@Override
	public final void itemStateChanged(ItemEvent ae)
	{
		if (this.owner.startButton.isSelected())
			this.owner.startMonitoring();
		else 
			this.owner.stopMonitoring();
	}
}
