/*
 * Refreshes the controller's LEDs with updateLeds(false) on any button state change, whatever
 * button or state fired.
 */
package solvato;

final class PanelActionListenerA implements ObservableButtonListener {

	private Dj2goFeedback controller;

	PanelActionListenerA(Dj2goFeedback ddj400Feedback) {
		this.controller = ddj400Feedback;
	}

	@Override
	public final void onStateChanged(ObservableButton observableButton, ObservableButtonState observableButtonState) {
		controller.updateLeds(false);
	}


}
