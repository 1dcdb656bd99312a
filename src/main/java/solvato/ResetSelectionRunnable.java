/*
 * Runnable that deselects the recording panel's record button when executed.
 */
package solvato;

final class ResetSelectionRunnable implements Runnable
{
	private MixRecordingPanel owner;
	
	ResetSelectionRunnable(MixRecordingPanel owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public final void run()
    {
        owner.recordButton.setSelected(false);
    }
}
