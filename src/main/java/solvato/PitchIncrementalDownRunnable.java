/*
 * Queued on the Swing event thread by PitchIncrementalHandler when data2 is below midiCenterValue;
 * each run makes one decrementPitch call on the deck.
 */
package solvato;

final class PitchIncrementalDownRunnable implements Runnable {

	private PitchIncrementalHandler owner;

	private int deck;

	PitchIncrementalDownRunnable(PitchIncrementalHandler owner, int deck) {
		this.owner = owner;
		this.deck = deck;
	}

	/**
	 * Decrements the pitch of the deck.
	 */
	@Override
	public final void run() {
		owner.controller.getDeck(deck).getPitchControl().decrementPitch();
	}
}
