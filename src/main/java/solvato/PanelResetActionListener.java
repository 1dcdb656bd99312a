/*
 * Each button state change it hears makes the controller rerun updateLeds(false); which button
 * changed does not matter.
 */
package solvato;

final class PanelResetActionListener implements ObservableButtonListener {

	private Dj2goFeedback controller;

	PanelResetActionListener(Dj2goFeedback ddj400Feedback) {
		this.controller = ddj400Feedback;
	}

	@Override
	public final void onStateChanged(ObservableButton observableButton, ObservableButtonState observableButtonState) {
		controller.updateLeds(false);
	}

}
