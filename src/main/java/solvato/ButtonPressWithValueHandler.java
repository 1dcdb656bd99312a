package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI handler that clicks the preview fast forward button or passes the stroke on to the change focus action
 */
final class ButtonPressWithValueHandler extends MidiStrokeAction {

	/**
	 * Owner object - the MixerDeck
	 */
	private MixerDeck owner;

	/**
	 * Constructor
	 */
	ButtonPressWithValueHandler(MixerDeck p) {
		owner = p;
	}

	/**
	 * Press the requested button
	 * @param stroke the MIDI message
	 * @param mixerDeckNumber the selected mixer deck
	 */
	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		PreviewPlayer2 preview = PreviewPlayer2.getInstance();
		// While the preview player is open, the stroke only drives its fast forward button, with
		// doClick given true for data2 of 64 or above.
		if (preview!=null && preview.isOpen()) {

			preview.getFastForwardButton().doClick(stroke.getData2()>=64);

		} else if (stroke.getData2()>=owner.ledOnValue) {
			// pass the stroke on with the maximum MIDI value
			stroke.setMidiValues(stroke.getShortMessage().getChannel(),stroke.getComand(),stroke.getData1(),owner.ledMaxValue);
			// Change focus runs only on a press at or above ledOnValue. The same stroke object is
			// passed on with its value rewritten to ledMaxValue.
			MidiStrokeAction changeFocusAction = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_CHANGE_FOCUS);
			if(changeFocusAction!=null) {
                changeFocusAction.perform(stroke,mixerDeckNumber);
            }
		}

	}

}
