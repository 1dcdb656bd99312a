/*
 * Sets the channel's monitor knob to value times its maximum over 10000 in int arithmetic,
 * truncating any remainder.
 */
package solvato;

public final class MixerSendAction extends MixerChannelAction
{
	public MixerSendAction(String id)
	{
		super(id);
	}

	public final void setSend(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getMonitorKnob().getMaximum() / 10000;
		getMixerChannel(channel).getMonitorKnob().setValueSilently(newvalue, false);
	}
}
