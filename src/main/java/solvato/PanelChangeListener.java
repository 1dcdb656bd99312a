/*
 * Refreshes the controller's LEDs with updateLeds(false) on every Swing change event, without
 * looking at the event itself.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PanelChangeListener implements ChangeListener {

	private Dj2goFeedback controller;

	PanelChangeListener(Dj2goFeedback ddj400Feedback) {
		this.controller = ddj400Feedback;
	}

	@Override
	public final void stateChanged(ChangeEvent changeEvent) {
		controller.updateLeds(false);
	}

}
