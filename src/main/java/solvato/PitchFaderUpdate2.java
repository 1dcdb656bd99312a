/*
 * Carries one pitch value to the Swing event thread, where run finds the deck for its channel
 * through the owning action's device and sets that deck's pitch.
 */
package solvato;

final class PitchFaderUpdate2
    implements Runnable
{

    private int channel;
    private int value;
    private PitchFaderAction2 owner;

	PitchFaderUpdate2(PitchFaderAction2 owner, int channel, int value)
    {
        this.owner = owner;
        this.channel = channel;
        this.value = value;
    }

    @Override
    public final void run()
    {
        owner.device.getDeck(channel).getPitchControl().setPitch(value);
    }
}
