/*
 * Calls sendMetadataUpdate on the given recording panel on a separate thread once started.
 */
package solvato;

final class WorkerThread extends Thread
{
	private MixRecordingPanel target;
	
    WorkerThread(MixRecordingPanel recordingPanel)
    {
        super();
        target = recordingPanel;
    }


    public final void run()
    {
        target.sendMetadataUpdate();
    }
}
