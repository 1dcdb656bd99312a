/*
 * Pushes a gain value onto the gain slider of the mixer channel at the given index, through the
 * slider's silent setter with false as its second argument.
 */
package solvato;

public final class ChannelGainController extends MixerChannelAction {

	public ChannelGainController(final String input) {
		super(input);
	}

	public final void setChannelGain(final int channel, final double gain) {
		getMixerChannel(channel).getGainSlider().setGainSilently(gain, false);
	}
}
