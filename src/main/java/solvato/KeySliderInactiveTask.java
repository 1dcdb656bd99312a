/*
 * Runnable queued while the key slider preference is inactive; it sets the channel's deck pitch to
 * the stored value.
 */
package solvato;

final class KeySliderInactiveTask implements Runnable {
	
	private KeySliderAction owner;

	private int channel;

	private int value;

	KeySliderInactiveTask(KeySliderAction parent, int channel, int value) {
		owner = parent;
		this.channel = channel;
		this.value = value;
	}

	@Override
	public final void run() {
		owner.owner.getDeck(channel).getPitchControl().setPitchValue(value);
	}
}
