/*
 * Runnable whose only action is to start recording on the owning mix recording panel.
 */
package solvato;

final class MasterPanelRefresher implements Runnable 
{ 
	private MixRecordingPanel owner;

	MasterPanelRefresher(MixRecordingPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void run()
	{   
		owner.startRecording();
	}
}
