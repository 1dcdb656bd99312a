/*
 * Scales the value by the crossfader's maximum over 100000, so 50000 lands at half the maximum,
 * then sets it with the flag false.
 */
package solvato;

public final class DeckFaderAction2 extends MixerChannelAction
{
	public DeckFaderAction2(String id)
	{
		super(id);
	}

	public static void setFader(double value)
	{
		double newvalue = (value * MixerPanel2.getInstance().getCrossfaderSection().getFader().getMaximum() / 100000);
		MixerPanel2.getInstance().getCrossfaderSection().getFader().setValueAndFlag(newvalue, false);
	}
}
