/*
 * Runnable that writes a CPU percentage into the owning panel's title label when run, for example
 * "42 %" for 42.
 */
package solvato;

final class CpuLabelUpdater implements Runnable
{
	private PerformanceMonitorPanel owner;
	private int percent;
	
	CpuLabelUpdater(PerformanceMonitorPanel owner,int percent)
	{
		this.owner=owner;
		this.percent=percent;
	}
	public final void run()
	{
		this.owner.titleLabel.setText(percent+" %");
	}
}
