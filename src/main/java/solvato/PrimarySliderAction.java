/*
 * Scales the value by the master gain slider's maximum over 10000, truncates it to int, and sets
 * the slider.
 */
package solvato;

public final class PrimarySliderAction extends MixerChannelAction
{
	public PrimarySliderAction(String id)
	{
		super(id);
	}

	public static void setPosition(double value)
	{
		GainSlider gain = MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainSlider();
		gain.setValue((int) (value * gain.getMaximum() / 10000));
	}
}
