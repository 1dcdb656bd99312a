/*
 * Timer task that refreshes the controller's time display, passing 2, each time it runs.
 */
package solvato;

import java.util.TimerTask;

final class DeckResetTaskTwo extends TimerTask {

	private DenonLightController mixer;

	// constructor
	DeckResetTaskTwo(DenonLightController m) {
		mixer = m;
	}

	public final void run(){
		mixer.updateTimeDisplay(2);
	}
}
