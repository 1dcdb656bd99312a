/*
 * Runs on the Swing event thread and switches off the pitch control of the left deck of the
 * listener's mapper.
 */
package solvato;

final class DeferredRunnable implements Runnable {

	private DeferredActionListener listener;

	@Override
	public final void run() {

		this.listener.mapper.getLeftDeck().getPlayerControls().getPitchControl().setActive(false);

	}

	DeferredRunnable(DeferredActionListener defer) {

		listener = defer;
	}
}
