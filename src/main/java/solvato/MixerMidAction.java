/*
 * Sets the channel's mid EQ slider to value times its maximum over 10000 in int arithmetic,
 * truncating any remainder.
 */
package solvato;

public final class MixerMidAction extends MixerChannelAction
{
	public MixerMidAction(String id)
	{
		super(id);
	}

	public final void setMid(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getEqMidSlider().getMaximum() / 10000;
		getMixerChannel(channel).getEqMidSlider().setValueSilently(newvalue, false);
	}
}
