/*
 * Passes the value unscaled to the preview player's position panel, with the flag false.
 */
package solvato;

public final class MasterFaderAction extends MixerChannelAction
{
	public MasterFaderAction(String id)
	{
		super(id);
	}

	public static void setMaster(double value)
	{		
		PreviewPlayer.getInstance().getPositionPanel().setValueAndFlag(value, false);
	}
}
