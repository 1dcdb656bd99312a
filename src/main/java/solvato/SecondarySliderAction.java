package solvato;

public final class SecondarySliderAction extends MixerChannelAction
{
	public SecondarySliderAction(String id)
	{
		super(id);
	}

	public static void setPosition(double value)
	{
		VolumeSlider3 gain = MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider();
		// Scaled by maximum / 10000; 2500 with maximum 400 gives 100.
		gain.setValue((int) (value * gain.getMaximum() / 10000));
	}
}
