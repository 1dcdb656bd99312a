/*
 * Sets the sampler panel's fader slider from a volume in which 10000 is full scale.
 */
package solvato;

public final class MasterFaderController extends MixerChannelAction {

	public MasterFaderController(final String input) {
		super(input);
	}

	public static void setMasterFader(final double volume) {
		PanelRegistry r = PanelRegistry.getInstance();
		VolumeSlider4 pr = r.samplerPanel.getSkinnedButtons().getFaderSlider();
		// For example, a volume of 5000 with a slider maximum of 100 gives 5000 * 100 / 10000.0 =
		// 50.
		pr.setValue((int) (volume * pr.getMaximum() / 10000.0));
	}

}
