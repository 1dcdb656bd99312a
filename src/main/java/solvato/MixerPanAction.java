/*
 * Sets the channel's pan knob to value times its maximum over 10000 in int arithmetic; 10000 gives
 * the full maximum.
 */
package solvato;

public final class MixerPanAction extends MixerChannelAction
{
	public MixerPanAction(String id)
	{
		super(id);
	}

	public final void setPan(int channel, int value)
	{
		int newvalue = value * getMixerChannel(channel).getPanKnob().getMaximum() / 10000;
		getMixerChannel(channel).getPanKnob().setValueSilently(newvalue, false);
	}
}
