package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Passes the stroke to the next or previous row action for the focused
 * component, depending on whether the value is above the center value.
 *
 */
final class RowNavigationAction extends MidiStrokeAction {

    private AbstractDeckController owner;

	RowNavigationAction(AbstractDeckController owner) {
        this.owner = owner;
	}

    /**
	 * Handles the performing of the current MIDI stroke.
	 *
	 * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
	 * @param deck ordinal designator of a deck receiving MIDI data to handle.
	 */
    @Override
    public final void perform(MidiStroke currentStroke, int deck) {
	    // A value equal to midiCenterValue counts as up. Both directions overwrite data2 with
	    // ledMaxValue, and the caller's stroke keeps that value afterwards. Both row actions must
	    // be registered, because the map result is used without a null check.
	    if (currentStroke.getData2() > owner.midiCenterValue) {
            // down
	        currentStroke.setData2(owner.ledMaxValue);
	        ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT))
            .perform(currentStroke, deck);
	    } else {
            // up
	        currentStroke.setData2(owner.ledMaxValue);
	        ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT))
            .perform(currentStroke, deck);
	    }
	}
}
