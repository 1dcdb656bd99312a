/*
 * Background thread that reads one process's CPU usage from the panel's Sigar, stores it in the
 * panel's cpuLoad, shows it, and then sleeps for refreshIntervalMs. It loops until the panel sets
 * stopRequested, and Sigar errors and interrupts are only logged.
 */
package solvato;

import java.util.logging.Level;

import org.hyperic.sigar.ProcCpu;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

final class CpuSampler extends Thread
{
	CpuSampler(PerformanceMonitorPanel owner, long pid)
	{
		this.owner = owner;
		this.pid=pid;
		// its own: a reading is the load since the last reading of the same Sigar
		this.sigar=owner.sigar;
	}

	private long pid;
	private Sigar sigar;
	private PerformanceMonitorPanel owner;
	
	public final void run()
	{
		while (!this.owner.stopRequested)
		{
			try
			{
				ProcCpu procCpu=this.sigar.getProcCpu(this.pid);
				// getPercent is treated as a fraction, so a reading of 0.374 becomes 37.4 before
				// roundDecimal rounds it to zero places.
				this.owner.cpuLoad=procCpu.getPercent()*100.0;
				this.owner.cpuLoad = ChunkHeader.roundDecimal(this.owner.cpuLoad, 0);
				this.owner.updateCpuDisplay((int)this.owner.cpuLoad);
			}
			catch (SigarException e)
			{
				this.owner.logger.log(Level.WARNING,"",e);
			}

			try
			{
				// An interrupt does not end the loop; only stopRequested does.
				Thread.sleep(this.owner.refreshIntervalMs);
			}
			catch (InterruptedException e)
			{
				this.owner.logger.log(Level.WARNING,"",e);
			}
		}
	}

}
