/*
 * Skinned toggle for master mute, registered under the key button.master_mute.
 */
package solvato;

final class MuteButton extends SkinnedButton2
{
	private MasterVolumePanel owner;
	MuteButton(MasterVolumePanel mvp)
	{
		super();
	}

	@Override
	public final String getRegistryKey()
	{
		return "button.master_mute";
	}
}
