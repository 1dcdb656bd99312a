/*
 * A TimerTask whose every run calls setJogState(1) on the controller passed in; it keeps no other
 * state.
 */
package solvato;

import java.util.TimerTask;

/**
 * Refreshes deck 1's time on the controller's LCD when run, on the thread of the java.util.Timer
 * that schedules it (MidiDeckController starts it every 100 ms).
 */
final class LoopOutHandlerTask extends TimerTask {
	private MidiDeckController controller;

	LoopOutHandlerTask(MidiDeckController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.setJogState(1);
	}
}
