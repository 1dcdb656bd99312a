/*
 * Sets the channel's filter slider to value times its maximum over 10000 in int arithmetic; 2500
 * with a maximum of 100 gives 25.
 */
package solvato;

public final class MixerFilterAction extends MixerChannelAction
{
	public MixerFilterAction(String id)
	{
		super(id);
	}

	public final void setFilter(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getFilterSlider().getMaximum() / 10000;
		getMixerChannel(channel).getFilterSlider().setValueSilently(newvalue, false);
	}
}
