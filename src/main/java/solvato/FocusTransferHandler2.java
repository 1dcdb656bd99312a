/*
 * Moves keyboard focus forward or backward from the last focused component, then lets the
 * controller update for whatever now holds focus.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class FocusTransferHandler2 extends AbstractMidiReceiver {

	private Dj2goFeedback controller;

	/**
	 * Create a new instance.
	 * 
	 * @param ddj400Controller
	 */
	FocusTransferHandler2(Dj2goFeedback ddj400Controller) {
		this.controller = ddj400Controller;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		Component focusedComponent = FocusCyclePolicy.getInstance().getLastFocused();

		// Only values above the center go forward; the center value itself goes backward.
		if (midiStroke.getData2() > controller.midiCenterValue) {
			focusedComponent.transferFocus();
		} else {
			focusedComponent.transferFocusBackward();
		}

		Component component = FocusCyclePolicy.getInstance().getLastFocused();
		controller.updateForComponent(component);
	}

}
