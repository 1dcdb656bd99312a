package solvato;

import com.solvato.midi.MidiStroke;

final class RowNavigationHandler extends AbstractMidiReceiver {
	
	private Dj2goFeedback controller;
	
	/**
	 * Instantiate a new instance.
	 * 
	 * @param controller controller.
	 */
	RowNavigationHandler(Dj2goFeedback controller) {
		this.controller = controller;
	}

	/**
	 * Both branches overwrite the caller's stroke with the LED max value before forwarding, so the
	 * row action always sees a full press, whatever the encoder sent.
	 */
	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		// Values below the center select the next row, all others the previous row.
		if (midiStroke.getData2() < controller.midiCenterValue) {
			// "Press" DOWN.
			midiStroke.setData2(controller.ledMaxValue);

			((AbstractMidiReceiver) controller.actionMap
					.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT))
					.perform(midiStroke, soundPlayerNum);
		} else {
			// "Press" UP.
			midiStroke.setData2(controller.ledMaxValue);

			((AbstractMidiReceiver) controller.actionMap
					.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT))
					.perform(midiStroke, soundPlayerNum);
		}
	}

}
