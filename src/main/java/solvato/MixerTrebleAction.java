/*
 * Sets the channel's high EQ slider to value times its maximum over 10000 in int arithmetic; 5000
 * with a maximum of 200 gives 100.
 */
package solvato;

public final class MixerTrebleAction extends MixerChannelAction
{
	public MixerTrebleAction(String id)
	{
		super(id);
	}

	public final void setTreble(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getEqHighSlider().getMaximum() / 10000;
		getMixerChannel(channel).getEqHighSlider().setValueSilently(newvalue, false);
	}
}
