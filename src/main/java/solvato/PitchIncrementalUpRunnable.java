/*
 * Queued by PitchIncrementalHandler when data2 is at or above midiCenterValue, so with a center of
 * 63 a value of 63 counts as up; each run makes one incrementPitch call.
 */
package solvato;

final class PitchIncrementalUpRunnable implements Runnable {

	private PitchIncrementalHandler owner;

	private int deck;

	PitchIncrementalUpRunnable(PitchIncrementalHandler owner, int deck) {
		this.owner = owner;
		this.deck = deck;
	}

	/**
	 * Increments the pitch of the deck.
	 */
	@Override
	public final void run() {
		owner.controller.getDeck(deck).getPitchControl().incrementPitch();
	}
}
