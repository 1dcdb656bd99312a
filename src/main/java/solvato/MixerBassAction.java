/*
 * Sets the channel's low EQ slider to value times its maximum over 10000 in int arithmetic; 5000
 * with a maximum of 200 gives 100.
 */
package solvato;

public final class MixerBassAction extends MixerChannelAction
{
	public MixerBassAction(String id)
	{
		super(id);
	}

	public final void setBass(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getEqLowSlider().getMaximum() / 10000;
		getMixerChannel(channel).getEqLowSlider().setValueSilently(newvalue, false);
	}
}
