/*
 * Callback for listeners that are told each time a beat occurs.
 */
package solvato;

import java.util.EventListener;

public interface BeatListener extends EventListener {
	void onBeat();
}
