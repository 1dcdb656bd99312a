/*
 * Scales a volume in which 10000 is full scale onto a mixer channel's volume slider and sets it
 * silently.
 */
package solvato;

public final class ChannelVolumeController extends MixerChannelAction {

	public ChannelVolumeController(final String input) {
		super(input);
	}

	public final void setChannelVolume(final int channel, final int volume) {
		// Integer math truncates; for example, volume 5000 with a slider maximum of 127 gives
		// 635000 / 10000 = 63.
		int cc_volume = (volume * getMixerChannel(channel).getVolumeSlider().getMaximum()) / 10000;
		getMixerChannel(channel).getVolumeSlider().setValueSilently(cc_volume, false);
	}

}
