/*
 * Calls updateLeds(false) on the controller whenever an observed button changes state; the event
 * details are not used.
 */
package solvato;

final class PanelActionListenerB implements ObservableButtonListener {

	private Dj2goFeedback controller;


	PanelActionListenerB(Dj2goFeedback dj2goFeedback) {
		this.controller = dj2goFeedback;
	}

	@Override
	public final void onStateChanged(ObservableButton observableButton, ObservableButtonState observableButtonState) {
		controller.updateLeds(false);
	}


}
