/*
 * Runnable that KeySliderAction queues while the key slider preference is active; on the event
 * thread it sets its channel's deck pitch to the stored value.
 */
package solvato;

final class KeySliderActiveTask implements Runnable {
	
	// #################################################################
	// ATTRIBUTES
	// #################################################################

	private KeySliderAction owner;

	private int channel;

	private int value;


	// #################################################################
	// CONSTRUCTOR
	// #################################################################

	KeySliderActiveTask(KeySliderAction parent, int channel, int value) {
		owner = parent;
		this.channel = channel;
		this.value = value;
	}


	// #################################################################
	// METHODS
	// #################################################################

	@Override
	public final void run() {
		// Reaches the console controller through the action's owner field; a null deck from
		// getDeck throws NullPointerException here.
		owner.owner.getDeck(channel).getPitchControl().setPitchValue(value);
	}
}
