/*
 * Sets the channel's gain slider to value times its maximum over 10000 in int arithmetic,
 * truncating any remainder.
 */
package solvato;

public final class MixerTrimAction extends MixerChannelAction
{
	public MixerTrimAction(String id)
	{
		super(id);
	}

	public final void setTrim(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getGainSlider().getMaximum() / 10000;
		getMixerChannel(channel).getGainSlider().setValueSilently(newvalue, false);
	}
}
