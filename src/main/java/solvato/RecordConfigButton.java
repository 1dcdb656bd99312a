/*
 * Skinned button for recording configuration, identified by the registry key button.record.config.
 */
package solvato;

final class RecordConfigButton extends SkinnedButton2
{
	private MixRecordingPanel owner;
	
	RecordConfigButton(MixRecordingPanel owner)
	{
		super();
	}
	
    @Override
    public final String getRegistryKey(){ return "button.record.config"; } 	
}
