/*
 * Timer task that refreshes the controller's time display, passing 1, each time it runs.
 */
package solvato;

import java.util.TimerTask;

final class DeckResetTaskOne extends TimerTask {
	private DenonLightController mixer;

	DeckResetTaskOne(DenonLightController m) {
		mixer = m;
	}

	public final void run(){
		mixer.updateTimeDisplay(1);
	}
}
