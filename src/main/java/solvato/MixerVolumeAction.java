/*
 * Sets the channel's volume slider to value times its maximum over 10000 in int arithmetic; 7500
 * with a maximum of 100 gives 75.
 */
package solvato;

public final class MixerVolumeAction extends MixerChannelAction
{
	public MixerVolumeAction(String id)
	{
		super(id);
	}

	public final void setVolume(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getVolumeSlider().getMaximum() / 10000;
		getMixerChannel(channel).getVolumeSlider().setValueSilently(newvalue, false);
	}
}
