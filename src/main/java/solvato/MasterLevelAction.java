/*
 * Scales the value by the AGC target slider's maximum over 10000, truncates it to int, and sets
 * the slider.
 */
package solvato;

public final class MasterLevelAction extends MixerChannelAction
{
	public MasterLevelAction(String id)
	{
		super(id);
	}

	public static void setLevel(double value)
	{
		TargetSlider gain = MasterEffectsPanel.getInstance().getAgcPanel().getTargetSlider();
		gain.setValue((int) (value * gain.getMaximum() / 10000));
	}
}
