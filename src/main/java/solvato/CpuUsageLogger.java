/*
 * Background thread that, until the panel's stopRequested is set, logs the latest cpuLoad as a
 * whole percent while the log box is ticked, then sleeps for logIntervalMs. Interrupts are logged
 * and the loop keeps going.
 */
package solvato;

import java.util.logging.Level;

final class CpuUsageLogger extends Thread
{
	CpuUsageLogger(PerformanceMonitorPanel owner)
	{
		this.owner = owner;
	}

	private PerformanceMonitorPanel owner;
	
	public final void run()
	{
		while (!this.owner.stopRequested)
		{
			if (this.owner.logCheckBox.isSelected())
			{
				this.owner.logger.info(String.format("CPU Usage: %d %%",
						(int)this.owner.cpuLoad));
			}

			try
			{
				Thread.sleep(this.owner.logIntervalMs);
			}
			catch (InterruptedException e)
			{
				this.owner.logger.log(Level.WARNING, "", e);
			}
		}
	}

}
